// Stand-in for the app's Retrofit call-adapter hook (retrofitadapter.CallAdapterFactories): create()
// hands on to Retrofit's RxJava3CallAdapterFactory and also answers for the return type Ec.M_2
// (the obfuscated Observable) by asking it for Observable<T> and wrapping the result in M_2.
package retrofitadapter;

import Ec.M_2;

import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class CallAdapterFactories {

    private CallAdapterFactories() {
    }

    public static CallAdapter.Factory create() {
        return new M2Factory(RxJava3CallAdapterFactory.create());
    }

    private static final class M2Factory extends CallAdapter.Factory {

        private final CallAdapter.Factory rx;

        M2Factory(CallAdapter.Factory rx) {
            this.rx = rx;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != M_2.class) {
                return rx.get(returnType, annotations, retrofit);
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("M_2 return type must be parameterized as M_2<Foo>");
            }
            Type[] args = ((ParameterizedType) returnType).getActualTypeArguments();
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> inner =
                    (CallAdapter<Object, Object>) rx.get(observableOf(args), annotations, retrofit);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return inner.responseType();
                }

                @Override
                @SuppressWarnings("unchecked")
                public Object adapt(Call<Object> call) {
                    return M_2.wrap((Observable<Object>) inner.adapt(call));
                }
            };
        }

        private static ParameterizedType observableOf(Type[] args) {
            return new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return args.clone();
                }

                @Override
                public Type getRawType() {
                    return Observable.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
        }
    }
}
