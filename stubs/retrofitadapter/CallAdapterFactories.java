// Stand-in for the app's Retrofit call-adapter hook (retrofitadapter.CallAdapterFactories): create()
// hands on to Retrofit's RxJava3CallAdapterFactory, which answers for Observable return types.
package retrofitadapter;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class CallAdapterFactories {

    private CallAdapterFactories() {
    }

    public static CallAdapter.Factory create() {
        return RxJava3CallAdapterFactory.create();
    }
}
