package nullness;

import annotations.Marker;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 该类或接口中，方法参数、构造函数参数：默认都不可为null，除非声明它们{@link Nullable}
 */
@Marker
@ParametersAreNonnullByDefault
public interface NonNullParams {
}
