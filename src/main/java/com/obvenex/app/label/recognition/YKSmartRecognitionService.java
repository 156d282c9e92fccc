/*
 * Sends a bitmap through an asynchronous remote recognition flow and returns a parsed
 * RecognitionResult through RecognitionCallback. recognizeImage encodes the image as JPEG, shrinks
 * it to 2048 KB or less when it can, Base64-encodes it and POSTs it. The token in that reply
 * drives repeated GET polls, one second apart, until a reply carries a file URL; that file is
 * downloaded and parsed by handleFinalResult. Each network step runs on its own single-thread
 * executor, and parsing runs on the RxJava io scheduler with success delivered on the Android main
 * thread. The fields stepTimes, startTime and pollCount are reset by recognizeImage and updated by
 * every later stage.
 */
package com.obvenex.app.label.recognition;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.obvenex.app.label.recognition.bean.StepTime;
import com.obvenex.app.label.recognition.callback.InitialRequestCallback;
import com.obvenex.app.label.recognition.callback.RecognitionCallback;
import com.obvenex.app.label.recognition.element.TableCell;
import com.obvenex.app.label.recognition.element.TableElement;
import com.obvenex.app.label.recognition.element.TextElement;
import com.obvenex.app.label.recognition.error.RecognitionError;
import com.obvenex.app.label.recognition.request.CompressionResult;
import com.obvenex.app.label.recognition.request.RecognitionResult;
import com.obvenex.core.constants.CoreConstants;

import app.support.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能识别服务
 */
public class YKSmartRecognitionService {
    /**
     * Durations in seconds, one entry per stage in the order the stages finish, appended from
     * worker threads; handleFinalResult copies the list into the result.
     */
    private List<StepTime> stepTimes = new ArrayList<>();

    /**
     * Set by recognizeImage, or by handleFinalResult when it is called first; the total time is
     * measured from this moment.
     */
    private Date startTime;
    /**
     * Sent in the Authorization header of the initial POST as "APPCODE " followed by this value.
     */
    private static final String APP_CODE = "YOUR_APP_CODE";
    private static final String HOST_URL_RECOGNITION = "https://img2doc.market.alicloudapi.com/v2/convert_async";
    private static final String HOST_URL_SECONDARY = "https://api.duhuitech.com/q?token=";
    /**
     * Caps the number of poll requests for one recognition; pollCount is reset to 0 by
     * recognizeImage.
     */
    private static final int MAX_POLL_COUNT = 30;
    private int pollCount = 0;

    /**
     * 执行智能识别
     */
    public void recognizeImage(Bitmap image, final RecognitionCallback callback) {
        // 初始化开始时间
        startTime = new Date();
        // Clears the state left by the previous recognition so that timings and poll counts start
        // fresh.
        stepTimes.clear();
        pollCount = 0;
        log("原始图片尺寸: " + image.getWidth() + "/" + image.getHeight());
        log("=== 开始智能识别 ===");
        log("开始时间: " + startTime);

        long nockImg = System.currentTimeMillis();
        // 1. 压缩图片并转Base64
        ByteArrayOutputStream byte_arr = new ByteArrayOutputStream();
        // The first JSON encoding uses quality 80; compressImageIfNeeded decides from this size
        // whether to re-encode.
        image.compress(Bitmap.CompressFormat.JPEG, (int) 80f, byte_arr);
        byte[] rawBytes = byte_arr.toByteArray();
        CompressionResult result = compressImageIfNeeded(image, rawBytes);
        byte[] compressedBytes = result.data;
        final float finalCompressQuality = result.quality;
        // With Base64.DEFAULT the encoder inserts line breaks, so the logged Base64 size includes
        // them.
        String imageBase64 = Base64.encodeToString(compressedBytes, Base64.DEFAULT);

        // 记录最终图片大小
        double finalSizeKB = compressedBytes.length / 1024.0;
        double base64SizeKB = imageBase64.length() / 1024.0;
        log(String.format("最终图片大小: %.1fKB (压缩质量: %.1f)", finalSizeKB, finalCompressQuality));
        log(String.format("Base64字符串大小: %.1fKB", base64SizeKB));

        // 图片转换耗时
        double entNockImg = (System.currentTimeMillis() - nockImg) / 1000.0;
        stepTimes.add(new StepTime("图片转换", entNockImg));
        log(String.format("图片转换耗时: %.2f秒", entNockImg));

        // 2. Build initial request JSON
        JSONObject sendData = new JSONObject();
        try {
            JSONArray inputArray = new JSONArray();
            inputArray.put(imageBase64);
            sendData.put("input", inputArray);
            sendData.put("type", "json");
            sendData.put("dewarp", 1);
            sendData.put("qr", 1);
            sendData.put("table", 1);
            JSONObject data = new JSONObject();
            data.put("action", "custom_xinye");
            sendData.put("data", data);
        } catch (JSONException e) {
            // Serialization failure ends the call here, before any network request is made.
            callback.onError(RecognitionError.REQUEST_SERIALIZATION_FAILED);
            return;
        }
        sendInitialRequest(sendData, new InitialRequestCallback() {
            @Override
            public void onSuccess(String token) {
                // Runs on the executor thread of sendInitialRequest, so the first poll starts
                // right away with no delay.
                pollForResult(token, callback);
            }

            @Override
            public void onError(RecognitionError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 发送初始请求
     */
    private void sendInitialRequest(JSONObject sendData, final InitialRequestCallback callback) {
        // 记录初始请求耗时
        final long initialRequestStartTime = System.currentTimeMillis();
        log("开始发送初始请求...");

        // The request runs off the caller's thread; a non-200 status maps to API_ERROR and any
        // exception maps to NETWORK_ERROR, with the callback invoked on this worker thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(CoreConstants.server(HOST_URL_RECOGNITION));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    conn.setRequestProperty("Authorization", "APPCODE " + APP_CODE);
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    os.write(sendData.toString().getBytes("UTF-8"));

                    // getResponseCode sends the written body and blocks until the status line is
                    // read.
                    int responseCode = conn.getResponseCode();
                    if (responseCode == 200) {
                        String response = readResponse(conn);

                        // 记录初始请求结束时间
                        final double initialRequestTime = (System.currentTimeMillis() - initialRequestStartTime) / 1000.0;
                        stepTimes.add(new StepTime("初始请求", initialRequestTime));
                        log(String.format("初始请求耗时: %.2f秒", initialRequestTime));

                        handleInitialResponse(response, callback);
                    } else {
                        callback.onError(RecognitionError.API_ERROR);
                    }
                } catch (Exception e) {
                    callback.onError(RecognitionError.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * 处理初始响应
     */
    private void handleInitialResponse(String response, InitialRequestCallback callback) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            // Only code 10000 leads to reading result.token; any other code is reported with its
            // number in the message, and a missing key throws into RESPONSE_PARSING_FAILED.
            if (code == 10000) {
                JSONObject result = json.getJSONObject("result");
                String token = result.getString("token");
                callback.onSuccess(token);
            } else {
                callback.onError(new RecognitionError("API错误: " + code));
            }
        } catch (JSONException e) {
            callback.onError(RecognitionError.RESPONSE_PARSING_FAILED);
        }
    }

    /**
     * 轮询结果
     */
    private void pollForResult(final String token, final RecognitionCallback callback) {
        // 检查是否超过最大轮询次数
        if (++pollCount > MAX_POLL_COUNT) {
            // pollCount is incremented before the comparison, so calls 1 through 30 proceed and
            // the 31st call since the reset ends here.
            log("轮询超时：已达到最大轮询次数 " + MAX_POLL_COUNT + " 次");
            callback.onError(RecognitionError.POLL_TIMEOUT);
            return;
        }
        // The token is appended as-is after the query prefix.
        final String urlString = CoreConstants.server(HOST_URL_SECONDARY) + token;
        // 记录轮询开始时间
        final long pollStartTime = System.currentTimeMillis();
        log("开始轮询结果...");
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    int responseCode = conn.getResponseCode();
                    // Unlike the initial request, a non-200 status while polling is reported as
                    // NETWORK_ERROR.
                    if (responseCode == 200) {
                        String response = readResponse(conn);
                        // 记录轮询结束时间
                        final double pollTime = (System.currentTimeMillis() - pollStartTime) / 1000.0;
                        stepTimes.add(new StepTime("轮询结果", pollTime));
                        log(String.format("轮询结果耗时: %.2f秒", pollTime));

                        handleResultResponse(response, token, callback);
                    } else {
                        callback.onError(RecognitionError.NETWORK_ERROR);
                    }
                } catch (Exception e) {
                    callback.onError(RecognitionError.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * 处理结果响应
     */
    private void handleResultResponse(String response, String finalToken, RecognitionCallback callback) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            // 再次检查轮询次数（防止在处理响应时超过限制）
            if (pollCount >= MAX_POLL_COUNT) {
                log("轮询超时：已达到最大轮询次数 " + MAX_POLL_COUNT + " 次");
                callback.onError(RecognitionError.POLL_TIMEOUT);
                return;
            }
            if (code == 10000) {
                JSONObject result = json.getJSONObject("result");
                // A reply with code 10000 and a fileurl ends polling; any other reply sleeps one
                // second on this worker thread and polls again, adding a 1.0-second wait entry
                // alongside that poll's own timing.
                if (result.has("fileurl")) {
                    String fileUrl = result.getString("fileurl");
                    downloadFinalResult(fileUrl, callback);
                } else {
                    // 如果结果没有fileurl，继续轮询前增加延迟和计数
                    stepTimes.add(new StepTime("轮询等待", 1.0));
                    TimeUnit.SECONDS.sleep(1);
                    pollForResult(finalToken, callback);
                }
            } else {
                // 非成功状态也增加延迟和计数
                stepTimes.add(new StepTime("轮询等待", 1.0));
                TimeUnit.SECONDS.sleep(1);
                pollForResult(finalToken, callback);
            }
        } catch (Exception e) {
            // Any exception here, including a missing "code" or "result" field or an interrupted
            // sleep, is reported as RESPONSE_PARSING_FAILED.
            callback.onError(RecognitionError.RESPONSE_PARSING_FAILED);
        }
    }

    /**
     * 下载最终结果
     */
    private void downloadFinalResult(String fileUrl, final RecognitionCallback callback) {
        // 记录下载开始时间
        final long downloadStartTime = System.currentTimeMillis();
        log("开始下载最终结果...");

        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The downloaded URL comes straight from the poll reply and is not passed
                    // through CoreConstants.server.
                    URL utilURL = new URL(fileUrl);
                    HttpURLConnection conn = (HttpURLConnection) utilURL.openConnection();
                    conn.setRequestMethod("GET");
                    int responseCode = conn.getResponseCode();
                    if (responseCode == 200) {
                        String resultString = readResponse(conn);

                        // 记录下载结束时间
                        final double downloadTime = (System.currentTimeMillis() - downloadStartTime) / 1000.0;
                        stepTimes.add(new StepTime("下载结果", downloadTime));
                        log(String.format("下载结果耗时: %.2f秒", downloadTime));

                        handleFinalResult(resultString, callback);
                    } else {
                        callback.onError(RecognitionError.NETWORK_ERROR);
                    }
                } catch (Exception e) {
                    callback.onError(RecognitionError.NETWORK_ERROR);
                }
            }
        });
    }


    /**
     * The Disposable returned by subscribe is not kept; the annotation silences the lint warning
     * about it.
     */
    @SuppressLint("CheckResult")
    public void handleFinalResult(String resultString, RecognitionCallback callback) {
        // 开始时间如果没有记录,则在此处记录
        if (startTime==null){
            startTime = new Date();
        }
        log("开始解析最终结果...");

        try {

            // Parsing and bitmap decoding run inside the callable, so any exception thrown there
            // reaches the error consumer below rather than the outer catch.
            Observable.fromCallable(() -> {
                long parseStartTime = System.currentTimeMillis();
                RecognitionResult result = RecognitionResult.fromJSON(resultString);
                double parseTime = (System.currentTimeMillis() - parseStartTime) / 1000.0;
                stepTimes.add(new StepTime("解析结果", parseTime));
                log(String.format("解析结果耗时: %.2f秒", parseTime));

                // Measured from startTime, so the total covers compression, network waits,
                // one-second sleeps and parsing. For example, a 3.2-second span gives 3.20.
                double totalTime = (System.currentTimeMillis() - startTime.getTime()) / 1000.0;
                stepTimes.add(new StepTime("总耗时", totalTime));

                log("=== 识别完成 ===");
                log(String.format("总耗时: %.2f秒", totalTime));
                log("各步骤耗时:");
                for (StepTime step : stepTimes) {
                    // The total is logged once above, so it is skipped in the per-step listing.
                    if (!"总耗时".equals(step.name)) {
                        log(String.format("  %s: %.2f秒", step.name, step.time));
                    }
                }
                result.totalTime = totalTime;
                // Copied so that a later recognizeImage clearing stepTimes does not alter this
                // result.
                result.stepTimes = new ArrayList<>(stepTimes);
                if (result.image_dewarped != null) {
                    // BitmapFactory returns null for bytes it cannot decode; getWidth would then
                    // throw, and the failure arrives at the error consumer as JSON_PARSING_FAILED.
                    Bitmap dewarpedImage = decodeBase64(result.image_dewarped);
                    result.dewarpedImage = dewarpedImage;
                    result.imageWidth = dewarpedImage.getWidth();
                    result.imageHeight = dewarpedImage.getHeight();
                }
                // Every text element gets a size, whereas table cells below are sized only when
                // they have non-empty text and a bbox; other cells keep their existing fontSize.
                for (TextElement textElement : result.texts) {
                    textElement.fontSize = calculateOptimalFontSize(textElement.content, textElement.bbox);
                }
                for (TableElement table : result.tables) {
                    for (TableCell cell : table.cells) {
                        if (!TextUtils.isEmpty(cell.text.content) && cell.text.bbox != null) {
                            //设置字体大小
                            cell.text.fontSize = calculateOptimalFontSize(cell.text.content, cell.text.bbox);
                        }
                    }
                }
                return result;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RecognitionResult -> {
                callback.onSuccess(RecognitionResult);
            }, throwable -> {
                log("JSON解析失败: " + throwable.getMessage());
                callback.onError(RecognitionError.JSON_PARSING_FAILED);
            });

        } catch (Exception e) {
            log("JSON解析失败: " + e.getMessage());
            callback.onError(RecognitionError.JSON_PARSING_FAILED);
        }
    }

    /**
     * bbox is read as [left, top, right, bottom]. Example: "Hello" (5 chars) gives 20/5 = 4, so
     * base = 16; a bbox of [0,0,200,50] has area 10000, and 10000/1000/10 = 1, giving 17. Results
     * are clamped to the range 8 to 72.
     */
    private int calculateOptimalFontSize(String text, int[] bbox) {
        int areaWidth = bbox[2] - bbox[0];
        int areaHeight = bbox[3] - bbox[1];

        // Empty text counts as length 1, giving the largest length term of 20. Texts longer than
        // 20 characters floor to 1, so base ranges from 13 to 32.
        int strLen = Math.max(1, text.length());
        int sizeByLen = Math.max(1, 20 / strLen);
        int base = 12 + sizeByLen;

        int areaFactor = areaWidth * areaHeight / 1000 / 10;
        // Since base is at least 13, the floor of 8 only takes effect when areaFactor is negative,
        // which happens when the right edge is left of the left edge or the bottom edge is above
        // the top edge.
        int fontSize = Math.max(8, base + areaFactor);

        return Math.min(72, fontSize);
    }


    /**
     * 解码Base64图片
     */
    private Bitmap decodeBase64(String base64String) {
        byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * 压缩图片（如需要）
     */
    private CompressionResult compressImageIfNeeded(Bitmap image, byte[] imageBytes) {
        // The threshold is 2048 KB. Bytes at or below it are returned unchanged, with 0.8 recorded
        // as the quality.
        double imageSizeKB = imageBytes.length / 1024.0;
        //图片原大小
        log(String.format("原始图片大小: %.1fKB", imageSizeKB));
        float compressQuality = 0.8f;
        if (imageSizeKB <= 2048) {
            return new CompressionResult(imageBytes, compressQuality);
        }

        log("图片过大，开始压缩...");
        // Tried in order, and the first level whose output is 2048 KB or less wins. For example,
        // 2500 KB at 0.6 and then 1800 KB at 0.4 returns quality 0.4.
        float[] qualityLevels = {0.6f, 0.4f, 0.2f, 0.1f};
        for (float quality : qualityLevels) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100), byteArrayOutputStream);
            byte[] compressedBytes = byteArrayOutputStream.toByteArray();
            double newSizeKB = compressedBytes.length / 1024.0;
            //图片压缩级别
            log(String.format("压缩质量 %.1f: %.1fKB", quality, newSizeKB));
            if (newSizeKB <= 2048) {
                // 记录最终压缩质量
                compressQuality = quality;
                log(String.format("压缩完成，最终大小: %.1fKB", newSizeKB));
                return new CompressionResult(compressedBytes, compressQuality);
            }
        }

        // When every level stays above 2048 KB, quality 5 is used and returned whatever its size.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 5, byteArrayOutputStream);
        byte[] compressedBytes = byteArrayOutputStream.toByteArray();
        // 记录最终压缩质量
        compressQuality = 0.05f;
        double newSizeKB = compressedBytes.length / 1024.0;
        //图片最终大小
        log(String.format("使用最低压缩质量，最终大小: %.1fKB", newSizeKB));
        return new CompressionResult(compressedBytes, compressQuality);
    }

    /**
     * 读取HTTP响应
     */
    private String readResponse(HttpURLConnection conn) throws IOException {
        InputStream inputStream = conn.getInputStream();
        // The \A delimiter makes the whole stream one token; an empty body yields "".
        Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * 输出日志消息
     */
    private void log(String message) {
        // Every message gets the same prefix so that all recognition logs can be filtered
        // together.
        LogHelper.printAll("识别信息：" + message);
    }
}
