package bannermodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.w_2;

import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.List;

import repository.HomeRepository;

/**
 * The home screen's banner list from the server (banner/getbannerlist, type home).
 */
public class BannerViewModel extends J_2 {
    public HomeRepository repository = new HomeRepository();
    public w_2<CoreCallBackValue<List<BannerBean>>> bannerLiveData = new w_2<>();

    public w_2<CoreCallBackValue<List<BannerBean>>> getBannerLiveData() {
        return bannerLiveData;
    }

    public void loadData() {
        repository.fetchBanners(bannerLiveData);
    }
}
