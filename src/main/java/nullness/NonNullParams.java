package nullness;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 该类或接口中，方法参数、构造函数参数：默认都不可为null，除非声明它们{@link Nullable}
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NonNullParams {
}
