package viewmodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.w_2;

import app.printer.PrinterUtils;
import app.template.TemplateRepository;

import com.obvenex.app.template.bean.TemplateBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.Collections;
import java.util.List;

/**
 * Templates and collections: a category's templates, keyword search, collect and uncollect, and
 * the user's collection with its single and batch uncollect. Each call posts into the LiveData its
 * getter exposes. Pages are 20 long, as RecyclerPager expects.
 */
public class TemplateViewModel extends J_2 {
    public static final String PAGE_SIZE = "20";
    public TemplateRepository repository = new TemplateRepository();
    public w_2<CoreCallBackValue<List<TemplateBean>>> listResult = new w_2<>();
    public w_2<CoreCallBackValue<List<TemplateBean>>> searchResult = new w_2<>();
    public w_2<CoreCallBackValue<List<TemplateBean>>> collectionData = new w_2<>();
    public w_2<CoreCallBackValue> collectResult = new w_2<>();
    /** Also hands each answer to collectResult: the search page watches only that one to redraw the heart. */
    public w_2<CoreCallBackValue> cancelCollectResult = new w_2<CoreCallBackValue>() {
        @Override
        public void n(CoreCallBackValue value) {
            super.n(value);
            collectResult.n(value);
        }
    };
    public w_2<CoreCallBackValue> deleteSingleResult = new w_2<>();
    public w_2<CoreCallBackValue> deleteBatchResult = new w_2<>();

    public w_2<CoreCallBackValue<List<TemplateBean>>> getListResult() {
        return listResult;
    }

    public w_2<CoreCallBackValue<List<TemplateBean>>> getSearchResult() {
        return searchResult;
    }

    public w_2<CoreCallBackValue<List<TemplateBean>>> getCollectionData() {
        return collectionData;
    }

    public w_2<CoreCallBackValue> getCollectResult() {
        return collectResult;
    }

    public w_2<CoreCallBackValue> getCancelCollectResult() {
        return cancelCollectResult;
    }

    public w_2<CoreCallBackValue> getDeleteSingleResult() {
        return deleteSingleResult;
    }

    public w_2<CoreCallBackValue> getDeleteBatchResult() {
        return deleteBatchResult;
    }

    /** type: the category (tab) id; paperType: the paper type code. */
    public void loadTemplates(int page, String type, String paperType) {
        repository.loadTemplates(page, type, paperType, listResult);
    }

    public void searchTemplates(int page, String paperType, String keyword) {
        repository.searchTemplates(page, PAGE_SIZE, paperType, keyword, PrinterUtils.getCurrentDeviceType(), searchResult);
    }

    public void collect(TemplateBean template) {
        repository.collect(template, collectResult);
    }

    public void cancelCollect(TemplateBean template) {
        repository.uncollect(Collections.singletonList(template), cancelCollectResult);
    }

    public void loadCollections(int page) {
        repository.loadTemplateList(page, PAGE_SIZE, PrinterUtils.getCurrentDeviceType(), null, null, collectionData);
    }

    public void deleteCollection(TemplateBean template) {
        repository.uncollect(Collections.singletonList(template), deleteSingleResult);
    }

    public void deleteCollections(List<TemplateBean> templates) {
        repository.uncollect(templates, deleteBatchResult);
    }
}
