/*
 * Lets the user take, preview and delete the photo of the single customer passed in the
 * "itemdetails" extra. The photo's file is fixed in onCreate from the customer id, and whether it
 * exists decides if the saved photo or a placeholder is shown and if delete is offered. A camera
 * result is decoded from the path in "IMAGE_PATH" and written again as a full-quality JPEG to that
 * file; only then are the customer's status and readingstatus set and stored through
 * CustomerImageDAO. Deleting first asks for the MPIN and then undoes both the file and the status.
 */
package watermark.diyalotech.com.watermark.ImageUpload.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import watermark.diyalotech.com.watermark.ImageUpload.DTO.CustomerImageUploadDTO;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.appUtils.AppUtil;
import watermark.diyalotech.com.watermark.camera.CameraActivity;
import watermark.diyalotech.com.watermark.database.CustomerImageDAO;

/**
 * One customer's photo. A photo taken with the camera (request 110) is saved as
 * "image.<id>.jpg" in the app-private "Images" directory, where UploadImageActivity reads it, and
 * the customer is marked complete. A saved photo can be deleted after the MPIN is entered. Either
 * change returns RESULT_OK to the list (request 234).
 */
public class SelectImageActivity extends AppCompatActivity {

    private SelectImageActivity activity = this;
    private CustomerImageUploadDTO.Users userObject;
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // The extra must be there: the next line calls getName on it, so starting this screen
        // without "itemdetails" fails at once.
        userObject = getIntent().getParcelableExtra("itemdetails");
        AppUtil.initToolbar(activity, userObject.getName());
        ((TextView) findViewById(R.id.tVCustomerName)).setText(userObject.getName());
        ((TextView) findViewById(R.id.tVCustomerNumber)).setText(userObject.getCustomerno() + "");
        ((TextView) findViewById(R.id.tVCustomerAddress)).setText(userObject.getAddress());

        File directory = new ContextWrapper(getApplicationContext()).getDir("Images", Context.MODE_PRIVATE);
        // The file name comes only from the id: customer id 42 gives "image.42.jpg" in the private
        // Images directory, and saving again overwrites it.
        imageFile = new File(directory, "image." + userObject.getId() + ".jpg");

        ImageView iVImagePreview = findViewById(R.id.iVImagePreview);
        Button btnDeleteImage = findViewById(R.id.btnDeleteImage);
        // Existence is checked only here; after a save or delete the screen finishes, so the
        // preview never needs refreshing.
        if (imageFile.exists()) {
            iVImagePreview.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
            btnDeleteImage.setVisibility(View.VISIBLE);
        } else {
            iVImagePreview.setImageResource(R.drawable.placeholder_new);
            btnDeleteImage.setVisibility(View.GONE);
        }

        findViewById(R.id.btnTakePhoto).setOnClickListener(v ->
                startActivityForResult(new Intent(activity, CameraActivity.class), 110));
        btnDeleteImage.setOnClickListener(v -> verifyPin());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // bitmap stays null for another request code, a cancelled camera or a file that can't be
        // decoded, and each of these ends in the "Couldn't Load Image" toast, a plain cancel
        // included.
        Bitmap bitmap = null;
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            bitmap = BitmapFactory.decodeFile(intent.getStringExtra("IMAGE_PATH"));
        }
        // The && skips saveImage when there is no bitmap, and the customer is marked complete only
        // when compress reported success.
        if (bitmap != null && saveImage(bitmap)) {
            userObject.setStatus("complete");
            userObject.setReadingstatus(1);
            updateDB();
            Toast.makeText(activity, "Image saved", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(activity, "Couldn't Load Image", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean saveImage(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // Quality 100 is the JPEG maximum; compress returns false when encoding fails, which
            // is reported the same way as an IOException, and try-with-resources closes the stream
            // in both cases.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void updateDB() {
        CustomerImageDAO imageDAO = new CustomerImageDAO(activity);
        imageDAO.open();
        // Writes the whole userObject as it stands: "complete" and 1 after a save, "" and 0 after
        // a delete.
        imageDAO.updateCustomerProfile(userObject);
    }

    /**
     * Like the other MPIN prompts, the MPIN is compared with the stored "mPin".
     */
    private void verifyPin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = View.inflate(activity, R.layout.validate_pin_delete_image, null);
        builder.setView(v);
        Dialog dialog = builder.create();
        EditText eTDialogPin = v.findViewById(R.id.eT_dialog_pin);
        ((TextView) v.findViewById(R.id.textview_dialog_title)).setText("Delete Image");
        ((TextView) v.findViewById(R.id.tVCustomerName)).setText(userObject.getName());
        ((TextView) v.findViewById(R.id.tVCustomerAddress)).setText(userObject.getAddress());
        ((TextView) v.findViewById(R.id.tVCustomerNumber)).setText(userObject.getCustomerno() + "");

        v.findViewById(R.id.pin_popup_delete).setOnClickListener(v1 -> {
            // The checks run in order: empty, shorter than 4, then a case-insensitive match with
            // the stored "mPin"; if none is stored, the default "" never matches a non-empty
            // entry, so nothing is deleted.
            if (eTDialogPin.getText().toString().isEmpty()) {
                eTDialogPin.setError("required!");
            } else if (eTDialogPin.getText().toString().length() < 4) {
                eTDialogPin.setError("Invalid MPIN");
            } else if (!AppUtil.getPreferences(activity).getString("mPin", "").equalsIgnoreCase(eTDialogPin.getText().toString())) {
                Toast.makeText(activity, "Incorrect mPin", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                deleteImage();
            }
        });
        v.findViewById(R.id.pin_popup_cancel).setOnClickListener(v1 -> dialog.dismiss());
        dialog.show();
    }

    private void deleteImage() {
        // The status goes back to "" and readingstatus to 0, the opposite of what onActivityResult
        // sets after a save.
        imageFile.delete();
        userObject.setStatus("");
        userObject.setReadingstatus(0);
        updateDB();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back, which finishes without RESULT_OK, so the list does not reload.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
