/*
 * Each loadData call asks HomeRepository.fetchBanners to post its answer into the single
 * bannerLiveData. Observers registered once therefore receive every reload, and a later answer
 * replaces the earlier one.
 */
package bannermodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.List;

import repository.HomeRepository;

/**
 * The home screen's banner list from the server (banner/getbannerlist, type home).
 */
public class BannerViewModel extends ViewModel {
    public HomeRepository repository = new HomeRepository();
    public MutableLiveData<CoreCallBackValue<List<BannerBean>>> bannerLiveData = new MutableLiveData<>();

    public MutableLiveData<CoreCallBackValue<List<BannerBean>>> getBannerLiveData() {
        return bannerLiveData;
    }

    public void loadData() {
        repository.fetchBanners(bannerLiveData);
    }
}
