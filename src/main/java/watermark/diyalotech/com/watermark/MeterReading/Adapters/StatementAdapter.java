/*
 * Shows a customer's statements as RecyclerView rows, each with a date, a total and a nested
 * ListView of bill details, and prints one chosen statement as text on a paired Bluetooth printer.
 * A row's Print tap stores that row's position in finalPosition and opens a dialog that cannot be
 * cancelled by back or outside taps; its views, the Bluetooth adapter and the socket all live in
 * adapter fields. The user picks a bonded device from a spinner that refreshes on touch, connects
 * on a background thread, then prints. Printing writes the receipt bytes straight to the socket's
 * output stream from the UI thread. The socket is closed before a new connect, after a failed
 * connect, and when Cancel or the completion button closes the dialog.
 */
package watermark.diyalotech.com.watermark.MeterReading.Adapters;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import watermark.diyalotech.com.watermark.MeterReading.DTO.CustomerStatementDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.appUtils.PrintUtil;

public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. Rows are read from it by position both when binding and when
     * printing, so it must not shrink between a Print tap and the print.
     */
    private List<CustomerStatementDTO> customerStatementDTOList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Printed in the header of every receipt. They come from the caller, not from the statement
     * DTOs.
     */
    private String cusNum, cusName;
    /**
     * Position of the row whose Print button was tapped last, read by printReceipt. It is a single
     * value for the whole adapter, so it holds only while one print dialog is open.
     */
    private int finalPosition;


    public StatementAdapter(Context context, List<CustomerStatementDTO> customerStatementDTOList, String cusName, String cusNum) {
        this.context = context;
        this.customerStatementDTOList = customerStatementDTOList;
        this.cusName = cusName;
        this.cusNum = cusNum;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_statement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        CustomerStatementDTO customerStatementDTO = customerStatementDTOList.get(position);

        holder.textViewBillDate.setText(customerStatementDTO.getDate());
        holder.textViewTotalAmount.setText(String.valueOf(customerStatementDTO.getAmount()));

        // A new detail adapter is built on every bind, so a recycled row always shows the detail
        // lines of the statement it now holds.
        BillingStatementAdapter billingStatementAdapter = new BillingStatementAdapter(context, customerStatementDTO.getDetail());
        holder.listViewBillDetails.setAdapter(billingStatementAdapter);

        // A ListView nested in a RecyclerView row does not size itself to its content, so its
        // height is set from its children here. This call must come after setAdapter, because the
        // helper returns early when no adapter is attached.
        justifyListViewHeightBasedOnChildren(holder.listViewBillDetails);

        holder.buttonPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. It selects the statement that
                // printReceipt reads later.
                setFinalPosition(position);
                printDialog();
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerStatementDTOList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        Button buttonPrint;
        TextView textViewBillDate, textViewTotalAmount;
        ListView listViewBillDetails;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            buttonPrint = itemView.findViewById(R.id.buttonPrint);

            textViewBillDate = itemView.findViewById(R.id.textViewBillDate);
            textViewTotalAmount = itemView.findViewById(R.id.textViewTotalAmount);

            listViewBillDetails = itemView.findViewById(R.id.listViewBillDetails);

        }
    }

    /**
     * Sets the ListView's height to the sum of its rows plus the dividers between them, so the
     * whole list shows without scrolling. Each row is built with getView and measured with
     * measure(0, 0), which lets it take its natural size. Example: 3 rows of 40 px with a 2 px
     * divider give 120 + 2 × 2 = 124 px. With no rows, Math.max keeps the divider term at 0, so
     * the height is 0.
     */
    private void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    // region Print work

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * These fields are replaced on each printDialog call. The listeners read them, so they always
     * act on the newest dialog.
     */
    private AlertDialog someDialog;
    private LinearLayout linearLayoutConnectToPrinter, linearLayoutPrintData, linearLayoutCancel;
    private ImageView iVStatusImage;
    private TextView tVPrintStatus;
    private Button buttonActionComplete;

    /**
     * The connect thread sets the device and socket. initialisePrint and closeSocket later read
     * the socket from the UI thread.
     */
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothDevice mBluetoothDevice = null;
    private BluetoothSocket mBluetoothSocket = null;
    private OutputStream mOutputStream = null;
    private Set<BluetoothDevice> pairedDevices = null;

    // Spinner
    private Spinner spinnerBoardingPoint;
    /**
     * Kept at index 0 of the spinner list. connectButtonAction compares the selection with this
     * text to tell that no device has been chosen.
     */
    private String spinnerFirstValue = "Please select the printing device";

    /**
     * The views must be found first, because the spinner setup and the three click handlers all
     * read the fields that printDialogInit fills.
     */
    private void printDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        View view = inflater.inflate(R.layout.layout_print_receipt, null);
        printDialogInit(view);
        populateSpinner();
        connectButtonAction();
        printAction();
        cancelAction();
        alertDialog.setView(view);
        // Back presses and outside taps do nothing, so the dialog closes only through Cancel or
        // the completion button. Both of these also close the socket.
        alertDialog.setCancelable(false);
        someDialog = alertDialog.create();
        someDialog.show();
    }

    private void printDialogInit(View view) {
        spinnerBoardingPoint = view.findViewById(R.id.spinnerBoardingPoint);
        linearLayoutConnectToPrinter = view.findViewById(R.id.lLConnectPrinter);
        linearLayoutPrintData = view.findViewById(R.id.lLPrintData);
        linearLayoutCancel = view.findViewById(R.id.lLCancel);
        iVStatusImage = view.findViewById(R.id.iVStatusImage);
        tVPrintStatus = view.findViewById(R.id.tVPrintStatus);
        buttonActionComplete = view.findViewById(R.id.buttonActionComplete);
        // getDefaultAdapter returns null on hardware without Bluetooth, and the spinner touch
        // handler checks for that case.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    private void populateSpinner() {
        // The ArrayAdapter is built on this same list, so entries the touch handler later adds or
        // removes are what the spinner shows.
        final List<CharSequence> mpairedDeviceList = new ArrayList<>();
        mpairedDeviceList.add(spinnerFirstValue);

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                context, android.R.layout.simple_spinner_item, mpairedDeviceList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBoardingPoint.setAdapter(adapter);

        // The device list is rebuilt on each touch release rather than once, so a device paired
        // while the dialog is open still appears.
        spinnerBoardingPoint.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    try {
                        if (mBluetoothAdapter == null) {
                            System.out.println("No bluetooth adapter!!!");
                        } else {
                            if (mBluetoothAdapter.isEnabled()) {
                                pairedDevices = mBluetoothAdapter.getBondedDevices();
                                // Every entry after the placeholder is removed first, so repeated
                                // touches do not pile up duplicate devices.
                                while (mpairedDeviceList.size() > 1) {
                                    mpairedDeviceList.remove(1);
                                }
                                // With no bonded devices, only the placeholder remains and a
                                // notice is shown.
                                if (pairedDevices.size() == 0) {
                                    AppUtil.showDialog(context,
                                            "Print Receipt",
                                            context.getString(R.string.noPairedDevice)).show();
                                }
                                for (BluetoothDevice device : pairedDevices) {
                                    String deviceName = device.getName();
                                    String macAddress = device.getAddress();
                                    // The MAC address goes last because the connect step cuts a
                                    // fixed 17 characters from the end of this text.
                                    deviceName += "#" + macAddress;
                                    mpairedDeviceList.add(deviceName);
                                }
                            } else {
                                AppUtil.showDialog(context,
                                        "Print Receipt",
                                        context.getString(R.string.noBluetooth)).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown with the refreshed list.
                return false;
            }
        });
    }

    private void connectButtonAction() {
        linearLayoutConnectToPrinter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The placeholder stays selected until the user picks a device, so this check
                // stops a connect attempt that has no address to cut.
                if (spinnerBoardingPoint.getSelectedItem().toString().equals(spinnerFirstValue)) {
                    AppUtil.showDialog(context,
                            "Print Receipt",
                            spinnerFirstValue).show();
                } else {
                    iVStatusImage.setImageResource(R.drawable.connecting_icon);
                    tVPrintStatus.setText("Connecting with printer. Please wait...");
                    // The 200 ms delay lets the "Connecting" status draw first. connect() blocks
                    // until it succeeds or throws, so it runs on its own thread and the Handler
                    // posts its result back to the UI thread.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("proceeding to connect with printer");
                            String selectedDevice = spinnerBoardingPoint.getSelectedItem().toString();
                            // the MAC address is the last 17 characters of "name#address"
                            final String deviceMacAddress = selectedDevice.substring(selectedDevice.length() - 17);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // a new connect replaces the earlier socket, so that one is closed first
                                        closeSocket();
                                        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(deviceMacAddress);
                                        mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                                        mBluetoothSocket.connect();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                iVStatusImage.setImageResource(R.drawable.printer_connected);
                                                tVPrintStatus.setText(context.getString(R.string.connected));
                                            }
                                        });
                                    } catch (Exception e) {
                                        // On any failure the partly opened socket is closed and
                                        // the status shows connectionFailed. That text makes the
                                        // print handler refuse to print until a connect succeeds.
                                        closeSocket();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                iVStatusImage.setImageResource(R.drawable.connection_broken);
                                                tVPrintStatus.setText(context.getString(R.string.connectionFailed));
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * The status TextView doubles as the connection state, so printing is allowed only when its
     * text equals the connected string or the action-completed string. The second case lets a
     * finished print be repeated on the same socket.
     */
    private void printAction() {
        linearLayoutPrintData.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tVPrintStatus.getText().toString().equals(context.getResources().getString(R.string.connected))) {
                    // Bluetooth may have been switched off since the connect, so it is checked
                    // again before anything is written.
                    if (!mBluetoothAdapter.isEnabled()) {
                        AppUtil.showDialog(context,
                                "Print Receipt",
                                context.getString(R.string.noBluetooth)).show();
                    } else {
                        initialisePrint();
                    }
                } else if (tVPrintStatus.getText().toString().equals(context.getResources().getString(R.string.actionCompleted))) {
                    initialisePrint();
                } else {
                    AppUtil.showDialog(context,
                            "Print Receipt",
                            context.getString(R.string.not_connected)).show();
                }
            }
        });
    }

    /**
     * Runs on the UI thread. It gets the socket's stream, picks a logo by the stored org id,
     * writes the receipt, flushes, and then shows the completed status and button.
     */
    private void initialisePrint() {
        try {
            // prepare print
            mOutputStream = mBluetoothSocket.getOutputStream();
            Bitmap billLogo;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // An org id of 1 picks one logo. Any other value, including the default 0 when no id
            // is stored, picks the other.
            int org_id = preferences.getInt("orgId", 0);

            if (org_id == 1) {
                billLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.lekhnath_logo);
            } else
                billLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.pragatinagar_khanepani);

            new PrintUtil(true, mOutputStream, iVStatusImage, tVPrintStatus, billLogo);
            printReceipt();
            // Buffered bytes are pushed out before the status reports completion.
            mOutputStream.flush();
            iVStatusImage.setImageResource(R.drawable.action_completed);
            tVPrintStatus.setText(context.getString(R.string.actionCompleted));
            buttonActionComplete.setVisibility(View.VISIBLE);
            // The completion button does what Cancel does: it dismisses the dialog and closes the
            // socket.
            buttonActionComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    someDialog.dismiss();
                    closeSocket();
                }
            });
        } catch (IOException e) {
            // Any write failure sets the status to connectionFailed, which blocks further print
            // taps until a new connect succeeds.
            e.printStackTrace();
            iVStatusImage.setImageResource(R.drawable.connection_broken);
            tVPrintStatus.setText(context.getString(R.string.connectionFailed));
        }
    }

    // Print Receipt
    private byte[] FEED_LINE = {10};

    /**
     * Writes the receipt as text lines: date, customer number and name, a separator, one line per
     * detail item, a second separator, the total and the receiver. Each label and its value go in
     * two writes, with the value prefixed by three spaces; for example, "Total: " and an amount of
     * 450 print as "Total:    450". Text is encoded with getBytes, which uses the platform default
     * charset.
     */
    private void printReceipt() throws IOException {

        // Reads the statement picked by the last Print tap. If the list has shrunk since then, get
        // throws.
        CustomerStatementDTO customerStatementDTO = customerStatementDTOList.get(getFinalPosition());
        mOutputStream.write(new byte[]{27, 97, 0});
        mOutputStream.write(FEED_LINE);

        // The printed date is the day of printing, not the statement's date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String printText = "Date: ";
        String currentDate = simpleDateFormat.format(new Date());
        mOutputStream.write(printText.getBytes());
        printText = "   " + currentDate;
        mOutputStream.write(printText.getBytes());
        feedLine();

        printText = "Customer No: ";
        mOutputStream.write(printText.getBytes());
        printText = "   " + cusNum;
        mOutputStream.write(printText.getBytes());
        feedLine();

        printText = "Name: ";
        mOutputStream.write(printText.getBytes());
        printText = "   " + cusName;
        mOutputStream.write(printText.getBytes());
        feedLine();

        printText = "================================";
        mOutputStream.write(printText.getBytes());
        feedLine();

        List<CustomerStatementDTO.DetailBean> detail = customerStatementDTO.getDetail();

        // Each detail prints its description and amount on one line. Nothing pads the description,
        // so amounts do not line up in a column.
        for (int i=0; i<detail.size();i++){
            printText = detail.get(i).getDescription();
            mOutputStream.write(printText.getBytes());

            printText = "   " + detail.get(i).getAmount();
            mOutputStream.write(printText.getBytes());

            feedLine();
        }

        printText = "================================";
        mOutputStream.write(printText.getBytes());
        feedLine();

        printText = "Total: ";
        mOutputStream.write(printText.getBytes());
        printText = "   " + customerStatementDTO.getAmount();
        mOutputStream.write(printText.getBytes());
        feedLine();

        printText = "Received by: ";
        mOutputStream.write(printText.getBytes());
        printText = "   " + customerStatementDTO.getReceivedBy();
        mOutputStream.write(printText.getBytes());
        feedLine();

        // One more feed after the last line adds blank paper below the receipt.
        feedLine();


    }

    /**
     * Writes FEED_LINE twice, so every receipt line ends with two of them.
     */
    private void feedLine() throws IOException {
        mOutputStream.write(FEED_LINE);
        mOutputStream.write(FEED_LINE);
    }

    /**
     * Cancel works at any stage. It dismisses the dialog and closes the socket if one was made.
     */
    private void cancelAction() {
        linearLayoutCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                someDialog.dismiss();
                closeSocket();
            }
        });
    }

    /** Closes the printer socket, if one was made; closing it also closes its output stream. */
    private void closeSocket() {
        if (mBluetoothSocket != null) {
            try {
                mBluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private int getFinalPosition() {
        return finalPosition;
    }

    private void setFinalPosition(int finalPosition) {
        this.finalPosition = finalPosition;
    }
    // endregion
}
