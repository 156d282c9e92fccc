package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's one route facade over ARouter: a path gives a Postcard to fill with extras and
 * navigate.
 */
public class Router {

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public static Postcard path(String path) {
        return build(path);
    }

    /** Same as build(path).navigation(). */
    public static Object navigate(String path) {
        return build(path).navigation();
    }
}
