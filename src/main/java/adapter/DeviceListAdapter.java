/*
 * Renders a list of printers in one of two modes fixed at construction: the connected mode shows
 * battery and arrow icons, the found mode shows a connect button instead. Clicks report the
 * current adapter position to the listener, and the caller maps that position back into the same
 * List it passed in. That list is read directly by binding and counting and is changed in place by
 * updatePrinter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PrinterItemBinding;

import com.obvenex.printer.device.Printer;

import java.util.List;

/**
 * Printers of the scan dialog: either the printers found by the scan (tapping one connects it) or
 * the one connected printer, which updatePrinter puts in place.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    /**
     * The caller's own list object, so changes made through either side show up here.
     */
    public List<Printer> printers;
    public boolean dismissWhenDone;
    public boolean connectedList;
    public OnItemClickListener listener;

    public DeviceListAdapter(List<Printer> printers, boolean dismissWhenDone, boolean connectedList) {
        this.printers = printers;
        this.dismissWhenDone = dismissWhenDone;
        this.connectedList = connectedList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The connected list holds one printer: the given one replaces whatever it held.
     */
    public void updatePrinter(Printer printer) {
        // Empties and refills the List object the constructor got rather than replacing the field,
        // so a caller holding that list also sees exactly one entry; an unmodifiable list throws
        // UnsupportedOperationException here.
        printers.clear();
        printers.add(printer);
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(PrinterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        Printer printer = printers.get(position);
        holder.binding.tvPrinterName.setText(printer.getDeviceName());
        holder.binding.tvPrinterMacAddress.setText(printer.getDeviceMac());
        // The connected printer shows its battery and an arrow; a found one offers to connect.
        holder.binding.ivBattery.setVisibility(connectedList ? View.VISIBLE : View.GONE);
        holder.binding.ivArrow.setVisibility(connectedList ? View.VISIBLE : View.GONE);
        holder.binding.flConnect.setVisibility(connectedList ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Looked up at click time because the position a row was bound at goes stale once
            // items move; NO_POSITION means the row is being removed or not yet laid out, and the
            // tap is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before the printers arrive.
        return printers == null ? 0 : printers.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public PrinterItemBinding binding;

        public DeviceViewHolder(PrinterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
