/*
 * Keeps a recently used material list in MmkvStorage as a JSON array under the key
 * MATERIAL_NEAR_DATA. It also exposes paged material columns and a filtered search from
 * MaterialColumnRepository. saveNearMaterial appends to the stored list, and
 * loadNearMaterialsFromCache reads it back in reverse order. Cached loads and searches both
 * publish through nearMaterialsLiveData.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import app.support.JsonUtils;
import app.support.MmkvStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import repository.MaterialColumnRepository;

public class MaterialRecentViewModel extends ViewModel {

    public MutableLiveData<CoreCallBackValue<List<MaterialBean>>> nearMaterialsLiveData = new MutableLiveData<>();

    public MutableLiveData<CoreCallBackValue<List<MaterialColumn>>> columnsLiveData = new MutableLiveData<>();
    public MaterialColumnRepository repository = new MaterialColumnRepository();


    public void loadNearMaterialsFromCache() {
        // A missing key or unparsable JSON falls through to an empty list below, so observers
        // always receive a non-null list.
        String result = MmkvStorage.getDefault().getString("MATERIAL_NEAR_DATA");
        List<MaterialBean> ltn = null;

        try {
            ltn = JsonUtils.fromJsonList(result, MaterialBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ltn == null) {
            ltn = new ArrayList<>();
        }
        // Saves append at the end, so reversing puts the most recently saved material first.
        Collections.reverse(ltn);
        // postValue lets this run off the main thread. Only the last value posted before delivery
        // reaches observers.
        nearMaterialsLiveData.postValue(new CoreCallBackValue<>(ltn));
    }
    public void loadColumns(int currentPage) {
        // Only the page number varies; the first argument is fixed at 2.
        repository.fetchMaterialColumnsPage(2, currentPage, columnsLiveData);
    }

    public MutableLiveData<CoreCallBackValue<List<MaterialColumn>>> getColumnsLiveData() {
        return columnsLiveData;
    }

    public void searchMaterials(String keyword, String flag, String pageCount) {
        // Search results share nearMaterialsLiveData with the cached list, so observers see
        // whichever value was set last.
        repository.fetchFilteredMaterials(keyword, flag, pageCount, nearMaterialsLiveData);
    }
    public MutableLiveData<CoreCallBackValue<List<MaterialBean>>> getNearMaterialsLiveData() {
        return nearMaterialsLiveData;
    }


    /**
     * A null argument is ignored. Stored JSON that cannot be read is treated as empty, so a save
     * then replaces it with a one-item list.
     */
    public void saveNearMaterial(MaterialBean data) {
        if(data != null) {
            String result = MmkvStorage.getDefault().getString("MATERIAL_NEAR_DATA");
            List<MaterialBean> ltn = null;

            try {
                ltn = JsonUtils.fromJsonList(result, MaterialBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ltn == null) {
                ltn = new ArrayList<>();
            }
            // indexOf relies on MaterialBean.equals. An item already present is neither re-added
            // nor moved, and nothing is written.
            int index = ltn.indexOf(data);
            if (index < 0) {
                ltn.add(data);
                result = JsonUtils.toJson(ltn);
                MmkvStorage.getDefault().putString("MATERIAL_NEAR_DATA", result);
            }
        }
    }

}
