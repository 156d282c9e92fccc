package app.viewmodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.w_2;

import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.List;

import repository.MaterialRepository;

/**
 * Each load method hands a field LiveData to the repository. The matching getter returns that same
 * instance for observers.
 */
public class MaterialViewModel extends J_2 {
    public MaterialRepository repository = new MaterialRepository();
    // 列表数据
    public w_2<CoreCallBackValue<List<MaterialColumn>>> columnsLiveData = new w_2<>();
    /**
     * Search results and nearby materials use separate LiveData, so a keyword search does not
     * replace the near list.
     */
    public w_2<CoreCallBackValue<List<MaterialBean>>> materialsLiveData = new w_2<>();
    public w_2<CoreCallBackValue<List<MaterialBean>>> nearMaterialsLiveData = new w_2<>();

    public void loadNearMaterials() {
        repository.fetchMaterials(nearMaterialsLiveData);
    }

    public w_2<CoreCallBackValue<List<MaterialBean>>> getNearMaterialsLiveData() {
        return nearMaterialsLiveData;
    }

    public void searchMaterials(String keyword) {
        repository.fetchMaterialsByKeyword( keyword, materialsLiveData);
    }

    public w_2<CoreCallBackValue<List<MaterialBean>>> getSearchResultsLiveData() {
        return materialsLiveData;
    }

    public void loadColumns() {
        repository.fetchMaterialColumns(columnsLiveData);
    }

    public w_2<CoreCallBackValue<List<MaterialColumn>>> getColumnsLiveData() {
        return columnsLiveData;
    }
}
