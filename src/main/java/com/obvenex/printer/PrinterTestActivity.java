/*
 * Lists every model name of every printer type with a one-line summary of its settings. Tapping a
 * row installs a printer object for that model as PrinterManager's current printer. initView
 * builds the rows once into devices, numbering them with a running tag, and DeviceAdapter binds
 * each row and handles its tap before closing the screen.
 */
package com.obvenex.printer;

import app.binding.PrinterTestBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.printer.bean.DeviceBean;
import com.obvenex.printer.device.PrinterBX1;
import com.obvenex.printer.device.PrinterBase;
import com.obvenex.printer.device.PrinterComm;
import com.obvenex.printer.device.PrinterHP2;
import com.obvenex.printer.device.PrinterHP6C;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/printer/dev_test")
public class PrinterTestActivity extends BaseActivity {

    public PrinterTestBinding binding;

    /**
     * Filled once in initView; the adapter is given this same list.
     */
    public ArrayList<DeviceItem> devices = new ArrayList<>();

    @Override
    public View viewBinding() {
        binding = PrinterTestBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // tag counts rows across all types. If the first type has two model names, the next type's
        // first row is tagged "#2".
        int tag = 0;
        for (PrinterConstants.PrinterType type : PrinterConstants.PrinterType.values()) {
            String[] infos = type.getModelNames();
            List<String> deviceNames = new ArrayList<>(infos.length);
            Collections.addAll(deviceNames, infos);
            for (int i = 0; i < deviceNames.size(); i++) {
                DeviceItem item = new DeviceItem();
                item.name = deviceNames.get(i);
                item.series = type.getSeriesName();
                item.tag = "#" + tag;
                DeviceBean bean = type.getDeviceBean();
                // Device kind codes 1, 2 and every other value map to three labels, and the paper
                // codes map the same way. Direction 1 maps to one label and anything else to the
                // other.
                String sKind = bean.getDeviceKind() == 1
                        ? "加密机"
                        : bean.getDeviceKind() == 2
                        ? "商用机"
                        : "普通机";
                String sPaper = bean.getDevicePaper() == 1
                        ? "仅间隙"
                        : bean.getDevicePaper() == 2
                        ? "仅连续"
                        : "所有纸";
                String sDirr = bean.getPrintDirection() == 1
                        ? "水平"
                        : "垂直";
                String sCount = "浓度=" + type.getDensity().toString();
                String sSpeed = "速度=" + type.getSpeed();
                // For kind 2, paper 1 and direction 1 the summary starts "商用机 # 仅间隙 # 水平",
                // followed by the density and speed parts.
                item.summary = sKind + " # " + sPaper + " # " + sDirr + " # " + sCount + " # " + sSpeed;
                tag++;
                devices.add(item);
            }
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdapter(devices);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The back button only closes the screen.
        binding.backButton.setOnClickListener(v -> {
            finish();
        });
    }

    public DeviceAdapter adapter;

    /**
     * Binds each item to the printer_test_adapter layout: the title shows the name and series, and
     * the second line shows the summary built in initView.
     */
    public class DeviceAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {
        public DeviceAdapter(List<DeviceItem> data) {
            super(R.layout.printer_test_adapter, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, DeviceItem item) {
            TextView tvDevice = baseViewHolder.getView(R.id.mTvDevice);
            tvDevice.setText(item.name + " (" + item.series + ")");
            // A tap upper-cases the name and picks the class from it; names not listed fall
            // through to PrinterComm. The tag is passed where the factory passes a MAC, the name
            // serves as both show name and device name, and 0 is the type index whatever the type.
            // The printer then goes to PrinterManager.setPrinter and the screen closes.
            tvDevice.setOnClickListener(v -> {
                String name = item.name.toUpperCase();
                PrinterBase base;
                switch (name) {
                    case "X1":
                    case "S001":
                    case "HP2_S":
                    case "HP2":
                        base = new PrinterHP2(item.tag, item.name, item.name, 0);
                        break;
                    case "K2":
                    case "BX1":
                        base = new PrinterBX1(item.tag, item.name, item.name, 0);
                        break;
                    case "HP6_C":
                        base = new PrinterHP6C(item.tag, item.name, item.name, 0);
                        break;
                    default:
                        base = new PrinterComm(item.tag, item.name, item.name, 0);
                        break;
                }
                PrinterManager.INSTANCE.setPrinter(base);
                finish();
            });
            TextView tvContent = baseViewHolder.getView(R.id.mTvContent);
            tvContent.setText(item.summary);
        }
    }


    /**
     * One list row: the model name, its type's series name, the running "#n" tag and the settings
     * summary.
     */
    public class DeviceItem {
        public String name;
        public String series;
        public String tag;
        public String summary;
    }
}
