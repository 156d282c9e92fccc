/*
 * Runs a screen that checks connectivity by making six requests in a fixed chain, three by url
 * alone and three with a host name added, and shows a pass or fail icon for each. Each check's
 * callback arrives on the main thread, sets its icon, appends to the shared log, clears allOk on
 * failure and resets the progress counters; only then does it start the next check. A 100 ms timer
 * advances the displayed percentage between checks. After the last check the log also gains the
 * network type and backup flags, and it can be written to a file and shared.
 */
package com.obvenex.core.check;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import databinding.NetworkCheckBinding;

import app.network.HttpHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.obvenex.core.R;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.PingService;

import dev.utils.app.AppPathUtils;

import app.support.MmkvStorage;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Registered with ARouter under this path, so other code can open the screen by path rather than
 * by class.
 */
@Route(path = "/network/check")
public class NetworkCheckActivity extends BaseActivity {

    public NetworkCheckBinding binding;

    public RotateAnimation refreshAnimation;
    /**
     * Six checks share 100 percent, so each step is 100/6 ≈ 16.67; each finished stage sets
     * progress to a whole multiple of it, truncated: 16, 33, 50, 66, 83.
     */
    public float stepFactor = 100 / 6f;
    /**
     * Handle to the progress ticker, kept so that checkIp3 can stop it.
     */
    public Disposable timer;
    /**
     * Counts ticks since the last finished check; every check callback resets it to 0.
     */
    public int tickCount;
    public int progress;

    /**
     * Text of the current run: checkServer1 starts it with a timestamp and each callback extends
     * it. exportLog writes it out.
     */
    public String log;
    /**
     * Stays true until any check fails; checkServer1 resets it, and checkIp3 reads it to pick the
     * result tag.
     */
    public boolean allOk;

    @Override
    public void initView() {
        // One spinner animation shared by every status icon: a full turn about the view centre
        // each second, repeating forever (-1).
        refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(1000);
        refreshAnimation.setRepeatCount(-1);
        setStatusImage(binding.server1Status);
        progress = 1;
        timer = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> {
                    tickCount++;
                    // Only ticks 1 to 16 count, since 17 > 16.67, so each stage adds at most 16 to
                    // the shown number. For example, after checkServer1 sets progress to 16, the
                    // display runs 17 to 32 and then waits for the next check.
                    if (tickCount < stepFactor) {
                        binding.progressText.setText(String.valueOf(++progress));
                    }
                });
        // Starts the chain; each check starts the next from its callback, so checks never overlap.
        checkServer1();
    }

    public final void ping(String baseUrl, Consumer<PingResult> consumer) {
        pingWithHost(baseUrl, "", consumer);
    }

    public final void pingWithHost(String baseUrl, String hostName, Consumer<PingResult> consumer) {
        // Runs the blocking request off the main thread and delivers a PingResult. The elapsed
        // time covers both creating the service and making the call.
        Observable.fromCallable(() -> {
            long start = System.currentTimeMillis();
            PingService service = HttpHelper.createPingService(CoreConstants.server(baseUrl));
            Response response = null;
            try {
                // A null or empty host name selects the request without a host argument; ping
                // always passes "".
                if (TextUtils.isEmpty(hostName)) {
                    response = service
                            .ping(CoreConstants.server(baseUrl))
                            .execute();
                } else {
                    response = service
                            .ping(CoreConstants.server(baseUrl), hostName)
                            .execute();
                }
                // isSuccessful is true only for 2xx codes; other codes give a failed result that
                // carries the code and message, e.g. "ErrorCode:404#Not Found".
                if (response.isSuccessful()) {
                    return new PingResult("Sucess!", true, System.currentTimeMillis() - start);
                }
                return new PingResult("ErrorCode:" + response.code() + "#" + response.message(), false, System.currentTimeMillis() - start);
            } catch (Exception e) {
                e.printStackTrace();
                return new PingResult("Fail:" + e.getMessage(), false, System.currentTimeMillis() - start);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public final File writeLogFile(String logs) {
        // The file name is fixed, so each export overwrites the previous file.
        File logsFile = new File(AppPathUtils.getInstance().u(), "NetworkDetection.txt");
        try (FileOutputStream fos = new FileOutputStream(logsFile)) {
            fos.write(logs.getBytes());
        } catch (IOException e) {
            // A write failure is only printed; the file object is returned anyway and shared as it
            // stands.
            e.printStackTrace();
        }
        return logsFile;
    }

    public final void exportLog(String logs) {
        // File writing runs on an io thread; sharing starts an Activity, so it runs back on the
        // main thread.
        Observable.fromCallable(() -> writeLogFile(logs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> shareFile(NetworkCheckActivity.this, file));
    }

    /**
     * 分享文件
     */
    public final void shareFile(Context context, File file) {
        // The authority must match a FileProvider declared as package name plus ".fileprovider",
        // otherwise getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // 授予临时读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Wraps the intent in a chooser so the user picks which app receives the file.
        context.startActivity(Intent.createChooser(intent, StringUtils.getString(R.string.txt_export_test_data)));
    }

    public final void setStatusImage(ImageView statusImg) {
        statusImg.setImageResource(R.mipmap.ic_network_box_refresh);
        statusImg.startAnimation(refreshAnimation);
    }

    @Override
    public void setListener() {
        binding.backButton.setOnClickListener(v -> finish());
        // log is read when the button is clicked, not when the listener is set, so the export
        // holds the latest text.
        binding.exportButton.setOnClickListener(v -> exportLog(log));
    }

    @Override
    public View viewBinding() {
        // initView and setListener dereference binding, so they depend on this having run first.
        binding = NetworkCheckBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Outcome of one ping; toString gives the text that goes into the log line, e.g. "Sucess!
     * 120ms".
     */
    public class PingResult {
        public String message;
        public boolean success;
        public long elapsedMs;

        public PingResult(String message, boolean success, long elapsedMs) {
            this.message = message;
            this.success = success;
            this.elapsedMs = elapsedMs;
        }

        @Override
        public String toString() {
            return message + " " + elapsedMs + "ms";
        }
    }

    public final void checkServer1() {
        // Each run begins a fresh log with a timestamp line and resets allOk, so nothing carries
        // over from an earlier run.
        log = "#" + TimeUtils.millis2String(System.currentTimeMillis()) + "\n";
        allOk = true;
        ping(CoreConstants.PING_URL, res -> {
            binding.server1Status.clearAnimation();
            binding.server1Status.setImageResource(res.success ? R.mipmap.ic_network_box_1 : R.mipmap.ic_network_box_0);
            log += " Server_1:" + res.toString() + "\n";
            // Resetting the tick count and jumping progress to this stage's mark lets the ticker
            // count on from there.
            tickCount = 0;
            progress = (int) stepFactor;
            if (!res.success) {
                allOk = false;
            }

            setStatusImage(binding.server2Status);
            checkServer2();
        });
    }

    public final void checkServer2() {
        ping(CoreConstants.PING_URL_BACK_UP, res -> {
            binding.server2Status.clearAnimation();
            binding.server2Status.setImageResource(res.success ? R.mipmap.ic_network_box_1 : R.mipmap.ic_network_box_0);
            log += " Server_2:" + res.toString() + "\n";

            tickCount = 0;
            progress = (int) (stepFactor * 2);
            if (!res.success) {
                allOk = false;
            }

            setStatusImage(binding.server3Status);
            checkServer3();
        });
    }

    public final void checkServer3() {
        ping(CoreConstants.PING_URL_BACK_UP_2, res -> {
            binding.server3Status.clearAnimation();
            binding.server3Status.setImageResource(res.success ? R.mipmap.ic_network_box_1 : R.mipmap.ic_network_box_0);
            log += " Server_3:" + res.toString() + "\n";

            tickCount = 0;
            progress = (int) (stepFactor * 3);
            if (!res.success) {
                allOk = false;
            }

            setStatusImage(binding.ip1Status);
            checkIp1();
        });
    }

    public final void checkIp1() {
        pingWithHost(CoreConstants.PING_URL_IP, CoreConstants.PING_URL_IP_MAIN_HOST_1, res -> {
            binding.ip1Status.clearAnimation();
            binding.ip1Status.setImageResource(res.success ? R.mipmap.ic_network_box_1 : R.mipmap.ic_network_box_0);
            log += " IP_1:" + res.toString() + "\n";
            tickCount = 0;
            progress = (int) (stepFactor * 4);
            if (!res.success) {
                allOk = false;
            }

            setStatusImage(binding.ip2Status);
            checkIp2();
        });
    }

    public final void checkIp2() {
        pingWithHost(CoreConstants.PING_URL_IP_BACK_UP, CoreConstants.PING_URL_IP_BACK_UP_HOST_1, res -> {
            binding.ip2Status.clearAnimation();
            binding.ip2Status.setImageResource(res.success ? R.mipmap.ic_network_box_1 : R.mipmap.ic_network_box_0);
            log += " IP_2:" + res.toString() + "\n";
            tickCount = 0;
            progress = (int) (stepFactor * 5);
            if (!res.success) {
                allOk = false;
            }

            setStatusImage(binding.ip3Status);
            checkIp3();
        });
    }

    public final void checkIp3() {
        pingWithHost(CoreConstants.PING_URL_IP_BACK_UP_2, CoreConstants.PING_URL_IP_BACK_UP_HOST_2, res -> {

            // The last check forces 100 and stops both the spinner and the ticker.
            binding.progressText.setText("100");
            binding.ip3Status.clearAnimation();
            binding.ip3Status.setImageResource(res.success ? R.mipmap.ic_network_box_1 : R.mipmap.ic_network_box_0);
            refreshAnimation.cancel();
            // Backup flags are read from MmkvStorage with false as the default and are only
            // logged; they do not affect allOk.
            boolean ifBackUpApi = MmkvStorage.getDefault().getBoolean("API_BACKUP", false);
            boolean ifBackUpApi2 = MmkvStorage.getDefault().getBoolean("API_BACKUP_2", false);
            log += " IP_3:" + res.toString() + "\n" + "#NetworkType:" + NetworkUtils.getNetworkType().toString() + "\n" + "#BackupApi_1:" + ifBackUpApi + "\n" + "#BackupApi_2:" + ifBackUpApi2;
            timer.dispose();

            binding.checkingLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
            binding.exportButton.setVisibility(View.VISIBLE);

            // allOk is updated before the tag is chosen, so a failed last check still shows the
            // failure tag.
            if (!res.success) {
                allOk = false;
            }
            binding.resultTag.setImageResource(allOk ? R.mipmap.ic_network_tag_1 : R.mipmap.ic_network_tag_0);
        });
    }
}
