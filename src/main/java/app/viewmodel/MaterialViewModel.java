/*
 * Holds three LiveData holders, for material columns, keyword search results and recent materials,
 * and fills each through MaterialRepository. Every load method targets exactly one holder, and the
 * getters return the same instances for observers.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.List;

import repository.MaterialRepository;

public class MaterialViewModel extends ViewModel {
    public MaterialRepository repository = new MaterialRepository();
    // 列表数据
    public MutableLiveData<CoreCallBackValue<List<MaterialColumn>>> columnsLiveData = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue<List<MaterialBean>>> materialsLiveData = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue<List<MaterialBean>>> nearMaterialsLiveData = new MutableLiveData<>();

    public void loadNearMaterials() {
        // Recent materials come from the repository here, not from the MmkvStorage cache.
        repository.fetchMaterials(nearMaterialsLiveData);
    }

    public MutableLiveData<CoreCallBackValue<List<MaterialBean>>> getNearMaterialsLiveData() {
        return nearMaterialsLiveData;
    }

    public void searchMaterials(String keyword) {
        // Results land in materialsLiveData, which getSearchResultsLiveData exposes.
        repository.fetchMaterialsByKeyword( keyword, materialsLiveData);
    }

    public MutableLiveData<CoreCallBackValue<List<MaterialBean>>> getSearchResultsLiveData() {
        return materialsLiveData;
    }

    public void loadColumns() {
        repository.fetchMaterialColumns(columnsLiveData);
    }

    public MutableLiveData<CoreCallBackValue<List<MaterialColumn>>> getColumnsLiveData() {
        return columnsLiveData;
    }
}
