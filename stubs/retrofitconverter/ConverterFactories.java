// Stand-in for the app's Retrofit converter hook (retrofitconverter.ConverterFactories): create()
// hands on to Retrofit's GsonConverterFactory.
package retrofitconverter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ConverterFactories {

    private ConverterFactories() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
