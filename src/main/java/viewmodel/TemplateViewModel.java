/*
 * Forwards each template request to one TemplateRepository, together with the LiveData its answer
 * should be posted into. Collect and uncollect share collectResult, because cancelCollectResult
 * re-posts every value there. The collection page's single and batch deletes use the same
 * uncollect call but report to their own LiveData.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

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
public class TemplateViewModel extends ViewModel {
    /**
     * A string, because the repository calls take the page size as text.
     */
    public static final String PAGE_SIZE = "20";
    public TemplateRepository repository = new TemplateRepository();
    public MutableLiveData<CoreCallBackValue<List<TemplateBean>>> listResult = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue<List<TemplateBean>>> searchResult = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue<List<TemplateBean>>> collectionData = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue> collectResult = new MutableLiveData<>();
    /** Also hands each answer to collectResult: the search page watches only that one to redraw the heart. */
    public MutableLiveData<CoreCallBackValue> cancelCollectResult = new MutableLiveData<CoreCallBackValue>() {
        @Override
        public void postValue(CoreCallBackValue value) {
            super.postValue(value);
            collectResult.postValue(value);
        }
    };
    public MutableLiveData<CoreCallBackValue> deleteSingleResult = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue> deleteBatchResult = new MutableLiveData<>();

    public MutableLiveData<CoreCallBackValue<List<TemplateBean>>> getListResult() {
        return listResult;
    }

    public MutableLiveData<CoreCallBackValue<List<TemplateBean>>> getSearchResult() {
        return searchResult;
    }

    public MutableLiveData<CoreCallBackValue<List<TemplateBean>>> getCollectionData() {
        return collectionData;
    }

    public MutableLiveData<CoreCallBackValue> getCollectResult() {
        return collectResult;
    }

    public MutableLiveData<CoreCallBackValue> getCancelCollectResult() {
        return cancelCollectResult;
    }

    public MutableLiveData<CoreCallBackValue> getDeleteSingleResult() {
        return deleteSingleResult;
    }

    public MutableLiveData<CoreCallBackValue> getDeleteBatchResult() {
        return deleteBatchResult;
    }

    /** type: the category (tab) id; paperType: the paper type code. */
    public void loadTemplates(int page, String type, String paperType) {
        // Passes neither PAGE_SIZE nor the device type, unlike search and the collection list.
        repository.loadTemplates(page, type, paperType, listResult);
    }

    public void searchTemplates(int page, String paperType, String keyword) {
        // Results are limited to the current printer device type.
        repository.searchTemplates(page, PAGE_SIZE, paperType, keyword, PrinterUtils.getCurrentDeviceType(), searchResult);
    }

    public void collect(TemplateBean template) {
        repository.collect(template, collectResult);
    }

    public void cancelCollect(TemplateBean template) {
        // The single template goes into an immutable one-element list, matching the list form of
        // the uncollect call.
        repository.uncollect(Collections.singletonList(template), cancelCollectResult);
    }

    public void loadCollections(int page) {
        // The two filters before the LiveData are passed as null.
        repository.loadTemplateList(page, PAGE_SIZE, PrinterUtils.getCurrentDeviceType(), null, null, collectionData);
    }

    public void deleteCollection(TemplateBean template) {
        // The same call as cancelCollect, but reported to deleteSingleResult, so the collection
        // page sees it and collectResult does not.
        repository.uncollect(Collections.singletonList(template), deleteSingleResult);
    }

    public void deleteCollections(List<TemplateBean> templates) {
        // All templates go in one uncollect call, which answers once in deleteBatchResult.
        repository.uncollect(templates, deleteBatchResult);
    }
}
