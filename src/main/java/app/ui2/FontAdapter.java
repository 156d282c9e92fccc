/*
 * Lists downloadable fonts, downloads a tapped font into the app font directory and reports the
 * chosen font's local path and remote URL to a listener. Each holder works out its state from the
 * file system (whether the font file exists) and from the static fontCache map (whether its
 * download URL is in flight). selectedUrl decides which card is highlighted. The device-dependent
 * default font is a special item with an empty URL and path that counts as always downloaded. A
 * new download is refused while any entry is in fontCache, which all adapter instances share.
 */
package app.ui2;

import app.binding3.ImageItemBinding;

import app.network.HttpHelper;

import common.CollectionUtils;
import app.util.StringUtils;
import app.support.FileUtils;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.main.bean.FontDtoBean;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.core.base.BaseViewHolder2;
import com.obvenex.sticker.bean.FontBean;

import dev.utils.app.AppPathUtils;
import dev.utils.app.ResourceUtils;

import app.printer.PrinterUtils;

import app.support.ImageLoader;
import app.support.MmkvStorage;

import listener.FontDownloadListener;

import toast.ToastUtils2;

import download.DownloadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 字体
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    /**
     * Name of the built-in font item, chosen the same way as getDefaultFontName; it is compared
     * with each item's name to give that item the text-only layout and an empty URL and path.
     */
    public String defaultFontName = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) ||
            PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType()) ? "OPPOSans-Bold" :
            ResourceUtils.getString(R.string.alimedium);

    // 正在下载的Url
    public static Map<String, String> fontCache = new HashMap<>();
    /**
     * Remote download URL of the highlighted font; an empty string selects the default font item,
     * whose getRemoteUrl is also empty.
     */
    public String selectedUrl = "";

    public List<MaterialBean> items;

    public FontBean selectedFont;

    public FontAdapter(List<MaterialBean> items, FontBean selectedFont) {
        this.items = items;
        this.selectedFont = selectedFont;

        // The map is static, so clearing it here drops the in-flight markers of every adapter
        // instance, not just this one.
        fontCache.clear();
        setSelectedUrl(selectedFont.getFontUrl());
    }

    // 默认字体名称
    public static String getDefaultFontName() {
        if (!PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) &&
                !PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType())) {
            return ResourceUtils.getString(R.string.alimedium);
        }
        return "OPPOSans-Bold";
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(items)) {
            return 0;
        } else {
            return items.size();
        }
    }

    public MaterialBean getItem(int position) {
        // Positions out of range, including -1, return null instead of throwing.
        if (position > -1 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        holder.bind(position, getItem(position));
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_font, parent, false);
        return new FontViewHolder(view);
    }

    public class FontViewHolder extends BaseViewHolder2<MaterialBean> {

        public ImageItemBinding binding;

        public FontViewHolder(View itemView) {
            super(itemView);

            binding = ImageItemBinding.bind(itemView);
        }

        @Override
        public void onBindData() {
            super.onBindData();

            // The default font shows only a text label, with no preview, download button, badge or
            // progress overlay.
            if (defaultFontName.equals(data.getName())) {
                binding.imageViewFirst.setVisibility(View.GONE);
                binding.frameLayoutSecond.setVisibility(View.GONE);
                binding.imageViewThird.setVisibility(View.GONE);
                binding.imageViewSecond.setVisibility(View.GONE);
                binding.labelView.setVisibility(View.VISIBLE);
                binding.labelView.setText(data.getName());
            } else {
                binding.imageViewSecond.setVisibility(View.VISIBLE);
                binding.labelView.setVisibility(View.GONE);
                ImageLoader.loadImage(data.getResDto().getResUrl().getPic(), binding.imageViewSecond);

                // The badge shows only for new fonts not yet on disk, and the download button
                // hides once the file exists.
                binding.imageViewThird.setVisibility(data.isNew() && !isDownloaded() ? View.VISIBLE : View.GONE);
                binding.imageViewFirst.setVisibility(isDownloaded() ? View.GONE : View.VISIBLE);
                binding.imageViewFirst.setOnClickListener(v -> startDownload(true));

                if (isDownloading()) {
                    binding.frameLayoutSecond.setVisibility(View.VISIBLE);
                } else {
                    binding.frameLayoutSecond.setVisibility(View.GONE);
                }
            }

            // The highlight compares remote URLs, so the default item is highlighted when
            // selectedUrl is the empty string.
            if (StringUtils.isEqual(selectedUrl, getRemoteUrl())) {
                binding.containerLayout.setBackgroundResource(R.drawable.bg_font_item_selected);
            } else {
                binding.containerLayout.setBackgroundResource(R.drawable.bg_font_item_normal);
            }

            itemView.setOnClickListener(v -> {
                if (isDownloaded()) {
                    String url = getRemoteUrl();
                    FontAdapter.this.notifyDataSetChanged();
                    // An empty URL means the default font, which is selected with an empty path
                    // and URL.
                    if (TextUtils.isEmpty(url)) {
                        selectedUrl = getRemoteUrl();

                        if (listener != null) {
                            listener.onFontSelected(getLocalPath(), getRemoteUrl(), false);
                        }
                    } else {
                        double size = data.getResDto().getDownloadUrl().getSize();
                        String pic = data.getResDto().getResUrl().getPic();
                        String localPath = AppPathUtils.getInstance().getFontDir() + "/" + FileUtils.getFileName(url);

                        FontDtoBean fontDtoBean = new FontDtoBean();
                        fontDtoBean.setPic(pic);
                        fontDtoBean.setUrl(url);
                        fontDtoBean.setSize(size);
                        // The name is the last path segment; for example ".../fonts/a.ttf" gives
                        // "a.ttf".
                        String[] strings = url.split("\\/");
                        fontDtoBean.setName(strings.length > 0 ? strings[strings.length - 1] : "");
                        // If the file has gone since isDownloaded was checked, the selection stays
                        // as it was and a toast is shown.
                        if (!FileUtils.isFileExists(localPath)) {
                            ToastUtils2.show(getContext().getResources().getString(R.string.font_file_missing));
                            return;
                        }
                        selectedUrl = getRemoteUrl();

                        if (listener != null) {
                            listener.onFontSelected(getLocalPath(), getRemoteUrl(), false);
                        }
                    }
                } else {
                    // The download is already in flight, so the overlay is shown again and the
                    // user is told, rather than starting a second download.
                    if (isDownloading()) {
                        binding.frameLayoutSecond.setVisibility(View.VISIBLE);
                        ToastUtils2.show(getContext().getResources().getString(R.string.font_download_busy));
                    } else {
                        startDownload(true);
                    }
                }
            });
        }

        public final void startDownload(boolean autoSelect) {
            // An entry for any font blocks a new download, so fontCache holds at most one download
            // at a time.
            if (fontCache.size() > 0) {
                ToastUtils2.show(getContext().getResources().getString(R.string.font_download_busy));
                return;
            }
            String url = data.getResDto().getDownloadUrl().getPic();
            // Item, URL and path are captured now because this holder may be rebound to another
            // item before the callback runs; the callback uses these copies, not data.
            final MaterialBean item = data;
            final String remoteUrl = getRemoteUrl();
            final String itemLocalPath = getLocalPath();
            fontCache.put(url, url);

            binding.frameLayoutSecond.setVisibility(View.VISIBLE);
            HttpHelper.downloadFile(url, AppPathUtils.getInstance().getFontDir(), new DownloadCallback() {
                @Override
                public void onSuccess() {
                    // Removed first, so that the rebind after notifyDataSetChanged no longer shows
                    // this font as downloading.
                    fontCache.remove(url);

                    ToastUtils2.show(getContext().getResources().getString(R.string.font_download_started));
                    FontAdapter.this.notifyDataSetChanged();
                    if (TextUtils.isEmpty(remoteUrl)) {
                        selectedUrl = remoteUrl;

                        if (listener != null) {
                            listener.onFontSelected(itemLocalPath, remoteUrl, true);
                        }
                    } else {
                        //下载成功刷新数据 定位到已选择字体
                        String localPath = AppPathUtils.getInstance().getFontDir() + "/" + FileUtils.getFileName(remoteUrl);
                        //mmkv 存取数据 保存本地字体 key = 文件名字
                        MmkvStorage.getDefault().putParcelable(FileUtils.getFileName(localPath), (Parcelable) item);
                        // The item is stored under the font file name before this check; if the
                        // file is missing, the selection and the listener call are skipped.
                        if (!FileUtils.isFileExists(localPath)) {
                            ToastUtils2.show(getContext().getResources().getString(R.string.font_file_missing));
                            return;
                        }

                        selectedUrl = remoteUrl;

                        if (listener != null) {
                            listener.onFontSelected(itemLocalPath, remoteUrl, true);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    ToastUtils2.show(getContext().getResources().getString(R.string.operation_failed));
                    FontAdapter.this.notifyDataSetChanged();

                    // Clearing the entry lets a later tap start the download again.
                    fontCache.remove(url);
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }

        public final boolean isDownloading() {
            if (defaultFontName.equals(data.getName())) {
                return false;
            }
            // Downloads are keyed by download URL, so items that share a URL show as downloading
            // together.
            return fontCache.containsKey(data.getResDto().getDownloadUrl().getPic());
        }

        public final String getRemoteUrl() {
            return defaultFontName.equals(data.getName()) ? "" :
                    data.getResDto().getDownloadUrl().getPic();
        }

        /**
         * The same path that isDownloaded checks: font directory plus the file name of the
         * download URL.
         */
        public final String getLocalPath() {
            return defaultFontName.equals(data.getName()) ? "" :
                    AppPathUtils.getInstance().getFontDir() + "/"
                            + FileUtils.getFileName(data.getResDto().getDownloadUrl().getPic());
        }

        public final boolean isDownloaded() {
            if (defaultFontName.equals(data.getName())) {
                return true;
            }
            String path = AppPathUtils.getInstance().getFontDir() + "/" +
                    FileUtils.getFileName(data.getResDto().getDownloadUrl().getPic());
            return FileUtils.isFileExists(path);
        }
    }

    /**
     * Changes the list passed to the constructor in place rather than replacing the reference.
     */
    public void replaceItems(List<MaterialBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setFont(FontBean font) {
        this.selectedFont = font;
    }

    public void setSelectedUrl(String url) {
        // Null is stored as an empty string, so the comparison with the default item's empty
        // remote URL still matches.
        selectedUrl = url == null ? "" : url;
    }

    public FontDownloadListener listener;

    public void setListener(FontDownloadListener listener) {
        this.listener = listener;
    }
}
