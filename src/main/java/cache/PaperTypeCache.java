/*
 * Saves and reads paper catalogs in the store that MmkvStorage.getInstance returns for STORE_ID.
 * Each catalog is keyed by printer type value and device type. save and load build the key the
 * same way, so a read finds a write only when both get the same pair.
 */
package cache;

import app.support.ActivityInitializer;
import app.support.MmkvStorage;

import com.obvenex.paper.bean.PaperTypeBean;

import java.util.List;

/**
 * The paper catalog last fetched for a printer type value and device type, kept in the
 * PAPER_INFO_TAG store. Keys carry the app version, so a new version fetches afresh.
 */
public class PaperTypeCache {

    /**
     * Name of the store that holds all catalogs.
     */
    public static final String STORE_ID = "PAPER_INFO_TAG";

    public static void save(List<PaperTypeBean> list, String printerTypeValue, String deviceType) {
        // putObject replaces any catalog already saved under the same key.
        MmkvStorage.getInstance(STORE_ID).putObject(key(printerTypeValue, deviceType), list);
    }

    /** The saved catalog, or null when none is saved. */
    public static List<PaperTypeBean> load(String printerTypeValue, String deviceType) {
        // getList reads the entries back as PaperTypeBean.
        return MmkvStorage.getInstance(STORE_ID).getList(key(printerTypeValue, deviceType), PaperTypeBean.class);
    }

    private static String key(String printerTypeValue, String deviceType) {
        // There is no separator before deviceType. For example, type value 2, version tag v and
        // device type D give PAPER_TYPE_LIST_2_vD.
        return "PAPER_TYPE_LIST_" + printerTypeValue + "_" + ActivityInitializer.getVersionTag() + deviceType;
    }
}
