/*
 * Stores print drafts in an ObjectBox box of DbDraftBean entities and queries them, converting
 * between the stored DbDraftBean and the DraftBean used elsewhere. A lazily created singleton
 * takes the BoxStore from LabelApp2 and opens the box once. Drafts are split by a printType
 * string: the local getters query "0" and the cloud getters query "1". queryHistory picks one of
 * the two lists, keeps drafts whose paper fits the supplied paper types and whose text fits a
 * filter, and posts the result to a MutableLiveData.
 */
package nortenor;

import app.main.LabelApp2;
import app.printer.PrinterUtils;

import dev.utils.common.StringUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.history.bean.PicBean;
import com.obvenex.core.database.DbDraftBean;
import com.obvenex.core.database.DbDraftBean_;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.DraftPaperInfoBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import lc.a_2;

public class NorteNorManager {
    /**
     * Shared singleton, created on the first getInstance call.
     */
    public static NorteNorManager instance;

    public BoxStore boxStore;
    public a_2<DbDraftBean> draftBox;
    public Context context;

    /**
     * Building the manager opens the draft box at once, so LabelApp2 must already be able to
     * supply its BoxStore at this point.
     */
    public NorteNorManager(Context context){
        this.context = context;
        initBoxes();
  }

    /**
     * A null or empty filter matches every draft. The float dimensions are truncated to int before
     * comparing, so a length of 40.7 becomes "40". A filter matches if it is a substring of the
     * title, the width, the length, "width*length" or "length*width". For width 50 and length 30,
     * the filter "50*3" matches through "50*30".
     */
    public static boolean matchesDraft(DraftBean draftBean, String filterKey){
        if( TextUtils.isEmpty(filterKey)){
            return true;
        }
        String paperHeightStr = (int)draftBean.getPaperBean().getPaperLength() + "";
        String paperWidthStr = (int)draftBean.getPaperBean().getPaperWidth() + "";
        String paperTitleStr = draftBean.getTitle();

        if(paperTitleStr != null && paperTitleStr.indexOf(filterKey) >= 0){
            return true;
        }
        if(paperWidthStr != null && paperWidthStr.indexOf(filterKey) >= 0){
            return true;
        }
        if(paperHeightStr != null && paperHeightStr.indexOf(filterKey) >= 0){
            return true;
        }
        if(paperWidthStr != null && paperHeightStr != null){
            String widthXheight = paperWidthStr + "*" + paperHeightStr;
            if(widthXheight.indexOf(filterKey) >= 0){
                return true;
            }
        }
        String heightXWidth = paperHeightStr + "*" + paperWidthStr;
        return heightXWidth.indexOf(filterKey) >= 0;
    }

    /**
     * A pintType of "0" selects local drafts and any other value selects cloud drafts. If the
     * manager or the chosen list is null, the callback gets code -1111 with isRefresh set, and no
     * history data.
     */
    public static void queryHistory(String pintType, @Nullable List<PaperTypeBean> paperTypeBeans, String filterContent, MutableLiveData<CoreCallBackValue> resultCallback, int max){
        NorteNorManager instance = NorteNorManager.getInstance(LabelApp2.getInstance());
        if(instance == null){
            resultCallback.postValue(new CoreCallBackValue<>(-1111, null).add("isRefresh", true));
            return;
        }
        List<DraftBean> history;
        if(StringUtils.equals(pintType, "0")){
            history = instance.getLocalDrafts();
        }else{
            history = instance.getCloudDrafts();
        }
        if(history == null){
            resultCallback.postValue(new CoreCallBackValue<>(-1111, null).add("isRefresh", true));
            return;
        }

        List<DraftBean> records = new ArrayList<>();

        // Every item of every paper type goes into one flat list. When paperTypeBeans is null the
        // list is empty, so only custom-paper drafts on a device of kind 2 can be returned.
        List<PaperInfoBean> keys = new ArrayList<>();

        if(paperTypeBeans != null){
            for(int i = 0; i < paperTypeBeans.size(); i++){
                PaperTypeBean paperTypeBean = paperTypeBeans.get(i);
                for(int j = 0; j < paperTypeBean.getItems().size(); j++){
                    keys.add(paperTypeBean.getItems().get(j));
                }
            }
        }

        for(int k = 0; k < history.size(); k++){
            // Collection stops once max records have been gathered. A max of 0 or less gives an
            // empty result.
            if(records.size() >= max){
                break;
            }
            DraftBean draftBean = history.get(k);
            if(draftBean == null){
                continue;
            }
            boolean isMatched = false;
            // On a device of kind 2, custom-paper drafts skip the paper-spec check and are tested
            // only against the filter text.
            if(draftBean.getPaperBean().getPaperIsCustom() && PrinterUtils.getCurrentDevice().getDeviceKind() == 2){
                if(matchesDraft(draftBean, filterContent)){
                    records.add(draftBean);
                }
            }
            else{
                for(int i = 0; i < keys.size(); i++){
                    PaperInfoBean keyItem = keys.get(i);
                    // A key is considered only if its color number equals the draft's paper color
                    // and its type falls in the same type group.
                    if(keyItem.getColorNum() != draftBean.getPaperBean().getPaperColor()){
                            continue;
                    }
                    boolean sameType = PaperUtils.sameTypeGroup(keyItem.getType(), draftBean.getPaperBean().getPaperType());
                    if(!sameType){
                        continue;
                    }
                    // The key's width is compared with the draft's length, and the key's height
                    // with the draft's width. For a key of 50x30 and a draft with length 50 and
                    // width 40, a continuity-type paper matches because one side fits. Any other
                    // type fails because both sides must fit.
                    boolean matchLength = keyItem.getWidth() == draftBean.getPaperBean().getPaperLength();
                    boolean matchwidth = keyItem.getHeight() == draftBean.getPaperBean().getPaperWidth();
                    boolean isContinuityType = PaperUtils.isContinuityType(draftBean.getPaperBean().getPaperType());
                    if( (isContinuityType && (matchLength || matchwidth))
                            || (matchLength == true && matchwidth == true)){
                        isMatched = true;
                        break;
                    }
                }
                if(isMatched){
                    if(matchesDraft(draftBean, filterContent)){
                        records.add(draftBean);
                    }
                }
            }
        }
        // Results keep the order of the source list, which is newest first, under the key
        // "historyData".
        resultCallback.postValue(CoreCallBackValue.create(true).add("historyData", records).add("isRefresh", true));
    }

    /**
     * The context is used only by the call that creates the instance. Later calls ignore their
     * argument and return the existing manager.
     */
    public static NorteNorManager getInstance(Context context) {
        if(instance == null){
            synchronized (NorteNorManager.class){
                if(instance == null){
                    instance = new NorteNorManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the entity with createDbDraft and then fills in the picture, size, print type, paper
     * flags and name. The returned id is read after draftBox.G is called on the entity. printType
     * decides whether the local or the cloud getters return this draft.
     */
    public String saveDraft(DraftBean draft, String printType) {
        DbDraftBean dbDraftBean = createDbDraft(draft.getTitle(), draft.isMirror()? 1 : 0,
                draft.getPic(), draft.getDataUrl(), draft.getPaperBean().getPaperColor(), draft.getPaperBean().getPaperType(),
                draft.getPaperBean().getPaperLength(), draft.getPaperBean().getPaperWidth());
        dbDraftBean.setPicBean(draft.getPicBean().getPic());
        dbDraftBean.setPrintType(printType);
        dbDraftBean.setHeight(draft.getPicBean().getHeight());
        dbDraftBean.setWidth(draft.getPicBean().getWidth());
        dbDraftBean.setIsMirror(draft.isMirror()? 1 : 0);
        dbDraftBean.setTitle(draft.getTitle());
        dbDraftBean.setPaperIsCustom(draft.getPaperBean().getPaperIsCustom()? 1 : 0);
        dbDraftBean.setPaperIsBlackFlag(draft.getPaperBean().getPaperIsBlackFlag()? 1 : 0);
        dbDraftBean.setPaperName(draft.getPaperBean().getPaperName());
        draftBox.G(dbDraftBean);
        return dbDraftBean.getId().toString();
    }

    public boolean deleteDraft(long id) {
        // Returns whatever draftBox.T gives for this id.
        return draftBox.T(id);
    }

    /**
     * Uses two separate currentTimeMillis calls, so createTime and fmtTime are formatted from
     * readings that can differ by a millisecond. Only the fields passed in here are set; the rest
     * are left for the caller.
     */
    public final DbDraftBean createDbDraft(String title, int isMirror, String pic, String dataUrl, int paperColor, int paperType, float paperLength, float paperWidth) {
        DbDraftBean dbDraftBean = new DbDraftBean();
        dbDraftBean.setPic(pic);
        dbDraftBean.setDataUrl(dataUrl);
        dbDraftBean.setCreateTime(TimeUtils.millis2String(System.currentTimeMillis()));
        dbDraftBean.setFmtTime(TimeUtils.millis2String(System.currentTimeMillis()));
        dbDraftBean.setPaperColor(paperColor);
        dbDraftBean.setPaperType(paperType);
        dbDraftBean.setPaperWidth(paperWidth);
        dbDraftBean.setPaperLength(paperLength);
        dbDraftBean.setTitle(title);
        dbDraftBean.setIsMirror(isMirror);
        return dbDraftBean;
    }

    /**
     * The numeric entity id becomes a String id on the DraftBean. Paper name, custom flag and
     * black-flag value go into the DraftPaperInfoBean constructor and are then set again through
     * setters.
     */
    public final DraftBean toDraftBean(DbDraftBean dbDraft) {
        DraftBean draftBean = new DraftBean();
        draftBean.setId(dbDraft.getId().toString());
        draftBean.setPic(dbDraft.getPic());
        draftBean.setDataUrl(dbDraft.getDataUrl());
        draftBean.setCreateTime(dbDraft.getCreateTime());
        draftBean.setFmtTime(dbDraft.getFmtTime());
        draftBean.setTitle(dbDraft.getTitle());
        draftBean.setMirror(dbDraft.getIsMirror());
        draftBean.setPicBean(new PicBean(dbDraft.getPicBean(), dbDraft.getWidth(), dbDraft.getHeight()));

        DraftPaperInfoBean draftPaperInfoBean = new DraftPaperInfoBean(dbDraft.getPaperWidth(), dbDraft.getPaperLength(), dbDraft.getPaperType(), dbDraft.getPaperColor(), dbDraft.getPaperName(), dbDraft.getPaperIsCustom(), dbDraft.getPaperIsBlackFlag());
        draftPaperInfoBean.setPaperName(dbDraft.getPaperName());
        draftPaperInfoBean.setPaperIsCustom(dbDraft.getPaperIsCustom());
        draftPaperInfoBean.setPaperIsBlackFlag(dbDraft.getPaperIsBlackFlag());
        draftBean.setPaperBean(draftPaperInfoBean);
        return draftBean;
    }

    public List<DraftBean> getLocalDrafts() {
        // Builds the query by passing the printType property, "0" and case-sensitive order to t.
        // The result is then reversed by toDraftBeans.
        List<DbDraftBean> dbDraftBeans = draftBox.L().t(DbDraftBean_.printType, "0", QueryBuilder.StringOrder.CASE_SENSITIVE).g().J();
        return toDraftBeans(dbDraftBeans);
    }

    public List<DraftBean> getLocalDraftsPage(int page, int pageSize) {
        // Passes page * pageSize and pageSize to Q, so page 2 with pageSize 20 gives 40 and 20.
        // Each page is reversed on its own, after the page is selected.
        List<DbDraftBean> dbDraftBeans = draftBox.L().t(DbDraftBean_.printType, "0", QueryBuilder.StringOrder.CASE_SENSITIVE).g().Q(page * pageSize, pageSize);
        return toDraftBeans(dbDraftBeans);
    }

    // Converts in reverse order, so the newest stored draft comes first
    public final List<DraftBean> toDraftBeans(List<DbDraftBean> dbDraftBeans) {
        List<DraftBean> draftBeans = new ArrayList<>();
        for (int i = 0; i < dbDraftBeans.size(); i++) {
            // Inserting each converted item at index 0 turns stored order [a, b, c] into [c, b,
            // a].
            draftBeans.add(0, toDraftBean(dbDraftBeans.get(i)));
        }
        return draftBeans;
    }

    public List<DraftBean> getCloudDrafts() {
        // Same query as for local drafts, but on printType "1".
        List<DbDraftBean>  dbDraftBeans = draftBox.L().t(DbDraftBean_.printType, "1", QueryBuilder.StringOrder.CASE_SENSITIVE).g().J();
        return toDraftBeans(dbDraftBeans);
    }

    public List<DraftBean> getCloudDraftsPage(int page, int pageSize) {
        // Paged the same way as local drafts, using page * pageSize and pageSize on printType "1".
        List<DbDraftBean>  dbDraftBeans = draftBox.L().t(DbDraftBean_.printType, "1", QueryBuilder.StringOrder.CASE_SENSITIVE).g().Q(page * pageSize, pageSize);
        return toDraftBeans(dbDraftBeans);
    }

    public final void initBoxes() {
        // Takes the app-wide BoxStore and gets the DbDraftBean box from it through f. Every draft
        // method depends on this box.
        boxStore = LabelApp2.getBoxStore();
        draftBox = boxStore.f(DbDraftBean.class);
    }


}
