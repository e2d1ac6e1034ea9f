/*
 * Lets the user edit profile details and send them through EditProfilePresenter, which is created
 * and asked for the current profile as the screen starts. Listeners then fill the fields: date and
 * time pickers write formatted text, a bottom sheet sets the closed day, the location button reads
 * the last known coordinates, and a location confirmed on MapsActivity comes back through AppData
 * and is copied in by onResume. Submit reads every field as text and passes it, with autoConfirm
 * and closedDay, to the presenter. Image picks pass through a permission check and
 * ImagePickerActivity. onClickedImageId is set before each pick and decides in setImage whether
 * the result becomes the profile picture or a gallery upload.
 */
package com.app.haircutVendor.EditProfile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Map.MapsActivity;
import com.app.haircutVendor.Profile.GalleryModel;
import com.app.haircutVendor.Profile.ProfileActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.SalonProfile.ImagePickerActivity;
import com.app.haircutVendor.Utils.AppData;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditProfileActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions for coarse location; both request paths in
     * fetchLocation use this same value.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;
    /**
     * Gallery list; setAdapter gives it a horizontal layout and an adapter.
     */
    RecyclerView rv;
    /**
     * Id of the view that started the last image pick; setImage compares it with iv_image and
     * bt_browse when the picked image comes back, so it must be set before onImageClick runs.
     */
    int onClickedImageId;
    /**
     * Request code for ImagePickerActivity; onActivityResult acts only on results carrying it.
     */
    public static final int REQUEST_IMAGE = 100;
    TextView tv_locate_map,tv_close_day,tv_break_end_time,tv_break_start_time;
    /**
     * Hour and minute shared by all four time pickers as their starting value; each click
     * overwrites them from calendar before building its dialog.
     */
    int m_hour;
    int m_min;
    int dd,mm,yy;
    /**
     * Created once with the activity and never advanced here, so every picker opens at the date
     * and time this screen was created, not at the moment of the click.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Stays null until the switch is tapped, then onStatusClicked sets it to "Y" or "N".
     */
    String autoConfirm = null;
    Button bt_browse;
    EditText et_saloon_name;
    /**
     * Day name chosen in the bottom sheet, or "None"; null until a choice is made, and read again
     * to pre-check the sheet when it reopens.
     */
    String closedDay;
    private FusedLocationProviderClient mFusedLocationClient;
    ArrayList<GalleryModel> galleryModel;
    TextView et_address;
    Switch sw_auto_confirm;
    Button bt_submit;
    /**
     * Refilled from the address field on each submit, just before being sent.
     */
    String strAddress="";
    EditText et_email,et_contact_person;
    TextView tv_dob,tv_opening_time,tv_closing_time,tv_status,tv_latitude,tv_longitude,tv_get_lat_long;
    ImageView iv_image,iv_back;
    EditProfilePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Views and the presenter must exist before clicklistener attaches listeners to them, so
        // iniUI runs first.
        iniUI();
        clicklistener();
    }
    private void clicklistener() {
        tv_locate_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The location chosen on the map screen is not returned as a result; it comes back
              // through AppData and is applied in onResume.
              Intent intent = new Intent(EditProfileActivity.this,MapsActivity.class);
              startActivity(intent);
            }
        });
        tv_close_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Builds a new sheet on every tap, so its listeners and checked state are set up fresh
            // each time.
            choosedaypopup();
            }
        });
      tv_get_lat_long.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
          fetchLocation();
          }
      });
        tv_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The starting date comes from calendar, so the dialog opens on the day the screen
                // was created; the month is zero-based, as DatePickerDialog expects.
                dd = calendar.get(Calendar.DAY_OF_MONTH);
                mm = calendar.get(Calendar.MONTH);
                yy = calendar.get(Calendar.YEAR);

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(EditProfileActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // Adds 1 to the zero-based month and pads month and day, so 5
                                // March 2020 shows as "2020/03/05", and 25 Dec 2020 as
                                // "2020/12/25".
                                if ((monthOfYear + 1) < 10) {
                                    tv_dob.setText(year + "/0" + (monthOfYear + 1) + "/" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth);

                                } else
                                    tv_dob.setText(year + "/" + (monthOfYear + 1) + "/" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth);
                            }
                        }, yy, mm, dd);
                datePickerDialog.setTitle("Select Date");
                // Caps the picker at the current moment, so a future date cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        tv_opening_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                // The false argument asks for a 12-hour clock in the dialog, matching the am/pm
                // text written back to the field.
                TimePickerDialog timePickerDialog = new TimePickerDialog(EditProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                        // Converts 24-hour to 12-hour: 0 becomes 12, 13 becomes 1, 12 stays 12.
                        // The suffix comes from the picked hour, so 14:30 shows as "02:30 pm".
                        String format = hourOfDay < 12 ? "am" : "pm";
                        hourOfDay %= 12;
                        if (hourOfDay == 0)
                            hourOfDay = 12;
                        String time = String.format("%02d:%02d %s", hourOfDay, minutes, format);
                        tv_opening_time.setText(time);
                    }
                }, m_hour, m_min,false);
                timePickerDialog.setTitle("Select time");
                timePickerDialog.show();
            }
        });
        tv_break_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(EditProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                        // Break start, break end and closing time take their suffix the same way,
                        // so 09:15 shows as "09:15 am".
                        String format = hourOfDay < 12 ? "am" : "pm";
                        hourOfDay %= 12;
                        if (hourOfDay == 0)
                            hourOfDay = 12;
                        String time = String.format("%02d:%02d %s", hourOfDay, minutes, format);
                        tv_break_start_time.setText(time);
                    }
                }, m_hour, m_min,false);
                timePickerDialog.setTitle("Select time");
                timePickerDialog.show();
            }
        });
        tv_break_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(EditProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                        String format = hourOfDay < 12 ? "am" : "pm";
                        hourOfDay %= 12;
                        if (hourOfDay == 0)
                            hourOfDay = 12;
                        String time = String.format("%02d:%02d %s", hourOfDay, minutes, format);
                        tv_break_end_time.setText(time);
                    }
                }, m_hour, m_min,false);
                timePickerDialog.setTitle("Select time");
                timePickerDialog.show();
            }
        });
        tv_closing_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(EditProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                        String format = hourOfDay < 12 ? "am" : "pm";
                        hourOfDay %= 12;
                        if (hourOfDay == 0)
                            hourOfDay = 12;
                        String time = String.format("%02d:%02d %s", hourOfDay, minutes, format);
                        tv_closing_time.setText(time);
                    }
                }, m_hour, m_min,false);
                timePickerDialog.setTitle("Select time");
                timePickerDialog.show();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value goes as the text on screen: picked dates and times keep the formats
                // the pickers wrote, and a field never filled is sent as an empty string.
                String saloon_name = et_saloon_name.getText().toString();
                String contact_person = et_contact_person.getText().toString();
                String email = et_email.getText().toString();
                String dob = tv_dob.getText().toString();
                strAddress = et_address.getText().toString();
                String lat = tv_latitude.getText().toString();
                String longi = tv_longitude.getText().toString();
                String open_time = tv_opening_time.getText().toString();
                String close_time = tv_closing_time.getText().toString();
                String break_start = tv_break_start_time.getText().toString();
                String break_end = tv_break_end_time.getText().toString();
                // autoConfirm and closedDay are sent as they stand, which may be null if the switch or
                // the day sheet was never used.
                presenter.updateProfileInfoService(saloon_name,contact_person,email,dob,open_time,close_time,autoConfirm,strAddress,lat,longi,break_start,break_end,closedDay);
            }
        });
        bt_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedImageId = 0;
                // Storing bt_browse's id routes the picked image to the gallery upload in setImage
                // rather than to the profile picture.
                onClickedImageId = v.getId();
                onImageClick();
            }
        });
    }
    private void hideAmPmLayout(TimePicker timePicker) {
        // Looks up the platform's internal "ampm_layout" id by name; when no such view is found
        // the null check leaves the picker as it is.
        View amPmLayout = timePicker.findViewById(Resources.getSystem().getIdentifier("ampm_layout", "id", "android"));

        if (amPmLayout != null)
            amPmLayout.setVisibility(View.GONE);
    }
    /**
     * Starts empty, so the sheet opens with nothing checked until closedDay has a value.
     */
    String selectedDay = "";

    /**
     * Shows the closed-day options in a bottom sheet. Tapping an option stores its name in closedDay,
     * closes the sheet and shows the name. "None" is stored as the literal string "None".
     */
    private void choosedaypopup() {
        BottomSheetDialog dialog = new BottomSheetDialog(EditProfileActivity.this);
        View   view = getLayoutInflater().inflate(R.layout.day_popup,null);

        dialog.setContentView(view);

        RadioButton rb_mon = view.findViewById(R.id.rb_mon);
        RadioButton rb_tues = view.findViewById(R.id.rb_tues);
        RadioButton rb_wed = view.findViewById(R.id.rb_wed);
        RadioButton rb_thu = view.findViewById(R.id.rb_thu);
        RadioButton rb_fri = view.findViewById(R.id.rb_fri);
        RadioButton rb_sat = view.findViewById(R.id.rb_sat);
        RadioButton rb_sun = view.findViewById(R.id.rb_sun);
        RadioButton rb_none = view.findViewById(R.id.rb_none);

        dialog.show();

        // A day picked earlier on this visit is the one to show checked.
        if (closedDay != null)
            selectedDay = closedDay;
        // Matching ignores case; a value outside the eight names leaves every option unchecked.
        if (selectedDay.equalsIgnoreCase("Monday")) {
            rb_mon.setChecked(true);
        } else if(selectedDay.equalsIgnoreCase("Tuesday")){
            rb_tues.setChecked(true);
        }else if(selectedDay.equalsIgnoreCase("Wednesday")){
            rb_wed.setChecked(true);
        }else if(selectedDay.equalsIgnoreCase("Thursday")){
            rb_thu.setChecked(true);
        }else if(selectedDay.equalsIgnoreCase("Saturday")){
            rb_sat.setChecked(true);
        }else if(selectedDay.equalsIgnoreCase("Friday")){
            rb_fri.setChecked(true);
        }else if(selectedDay.equalsIgnoreCase("Sunday")){
            rb_sun.setChecked(true);
        }else if(selectedDay.equalsIgnoreCase("None")){
            rb_none.setChecked(true);
        }

        // Every option follows the same steps: check it, store its day name in closedDay, close
        // the sheet, then show the name in tv_close_day.
        rb_mon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_mon.setChecked(true);
                closedDay ="Monday";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_tues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_tues.setChecked(true);
                closedDay ="Tuesday";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_wed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_wed.setChecked(true);
                closedDay ="Wednesday";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_thu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_thu.setChecked(true);
                closedDay ="Thursday";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_fri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_fri.setChecked(true);
                closedDay ="Friday";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_sat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_sat.setChecked(true);
                closedDay ="Saturday";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_sun.setChecked(true);
                closedDay ="Sunday";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_none.setChecked(true);
                closedDay ="None";
                dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
    }
    private void fetchLocation() {
        // Location is read only when coarse permission is already held; otherwise this call just
        // asks for it and returns, and the coordinates are filled only by a later call made while
        // the permission is granted.
        if (ContextCompat.checkSelfPermission(EditProfileActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // True after an earlier refusal, so an explanation dialog comes first and only its OK
            // button asks again; Cancel leaves the permission missing and the fields untouched.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle("Required Location Permission")
                        .setMessage("You have to give this permission to acess this feature")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(EditProfileActivity.this,
                                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            }
        } else {
            // getLastLocation gives the last cached fix without requesting a new one; it can be
            // null, for example when no fix is cached, and then both coordinate fields keep their
            // current text.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                Double latitude = location.getLatitude();
                                Double longitude = location.getLongitude();
                                // "##.####" rounds to at most four decimals and drops trailing
                                // zeros: 12.345678 gives "12.3457", and 12.5 gives "12.5". The
                                // decimal separator is always a point, whatever the locale.
                                tv_longitude.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(longitude));
                                tv_latitude.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(latitude));
                            }
                        }
                    });
        }
    }
    private void iniUI() {
        et_saloon_name = findViewById(R.id.et_saloon_name);
        tv_locate_map = findViewById(R.id.tv_locate_map);
        tv_close_day = findViewById(R.id.tv_close_day);
        tv_break_end_time = findViewById(R.id.tv_break_end_time);
        tv_break_start_time = findViewById(R.id.tv_break_start_time);
        et_contact_person = findViewById(R.id.et_contact_person);
        et_email = findViewById(R.id.et_email);
        tv_dob = findViewById(R.id.tv_dob);
        tv_opening_time = findViewById(R.id.tv_opening_time);
        tv_closing_time = findViewById(R.id.tv_closing_time);
        iv_image = findViewById(R.id.iv_image);
        iv_back = findViewById(R.id.iv_back);
        bt_browse = findViewById(R.id.bt_browse);
        bt_submit = findViewById(R.id.bt_submit);
        tv_status = findViewById(R.id.tv_status);
        tv_longitude = findViewById(R.id.tv_longitude);
        et_address = findViewById(R.id.et_address);
        tv_latitude = findViewById(R.id.tv_latitude);
        tv_get_lat_long = findViewById(R.id.tv_get_lat_long);
        sw_auto_confirm = findViewById(R.id.sw_auto_confirm);

        rv = findViewById(R.id.rv);
        // Created here so fetchLocation can use it on any tap after onCreate.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

       presenter = new EditProfilePresenter(this);
        // Called only after every view and the presenter are bound, so any call the presenter
        // makes back into this activity finds them ready.
        presenter.profileInfoService();
    }

    public void onProfileImageClick(View view) {
        // If the tapped view is iv_image, setImage later shows the picked image and uploads it as
        // the profile picture; an id matching neither iv_image nor bt_browse makes the pick have
        // no effect.
        onClickedImageId = 0;
        onClickedImageId = view.getId();
        onImageClick();
    }
    private void onImageClick() {
        // Camera and storage access must both be granted before the picker choices appear; if
        // either is refused nothing is shown and the pick ends there.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onBackPressed() {
        // Starts ProfileActivity and finishes this screen instead of the default back step, so
        // edits not yet submitted are lost.
        Intent intent = new Intent(EditProfileActivity.this, ProfileActivity.class);
        startActivity(intent);
        finish();
    }
    public void setAdapter(ArrayList<GalleryModel> list) {
        // Two layout managers are set in turn; the later call replaces the earlier one, so the
        // list ends up scrolling horizontally.
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(EditProfileActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(new LinearLayoutManager(EditProfileActivity.this));
        EditProfileGalleryAdapter adapter = new EditProfileGalleryAdapter(galleryModel, EditProfileActivity.this);
        rv.setLayoutManager(horizontalLayout);
        rv.setAdapter(adapter);
    }
    private void showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    private void launchCameraIntent() {
        Intent intent = new Intent(EditProfileActivity.this, ImagePickerActivity.class);
        // Option 0 asks the picker for the camera; launchGalleryIntent passes 1 for the gallery.
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        // An x and y ratio of 1 and 1 locks the crop to a square.
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        // Only camera pictures are capped at 1000 by 1000 pixels; the gallery path passes no size
        // limit.
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void launchGalleryIntent() {
        Intent intent = new Intent(EditProfileActivity.this, ImagePickerActivity.class);
        // Same square crop as the camera path, but no maximum width or height is passed.
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE) {
            // Cancelled or failed picks are ignored, leaving the screen unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // The picked image's Uri is read from the "path" extra and the full bitmap is
                // loaded from it; the encoded string made from that bitmap is what the presenter
                // uploads.
                Uri uri = data.getParcelableExtra("path");
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    String encodedImage = SharedMethods.encodeImageBitmap(bitmap);
                    setImage(bitmap, encodedImage);
                } catch (IOException e) {
                    // A failed read drops the pick with a message, and no upload is made.
                    e.printStackTrace();
                    Toast.makeText(this, "Could not read the picked image", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    private void setImage(Bitmap bitmap, String encodedImage) {
        // Only the profile picture is shown on screen at once; a gallery image is just uploaded.
        // An id matching neither view, such as 0, does nothing.
        if (onClickedImageId == R.id.iv_image) {
            iv_image.setImageBitmap(bitmap);
            presenter.uploadprofileImage(encodedImage);
        } else if (onClickedImageId == R.id.bt_browse) {
            presenter.uploadgalleryImage(encodedImage);

        }
    }
    public void onBackClick(View view) {
        Intent intent = new Intent(EditProfileActivity.this, ProfileActivity.class);
        // CLEAR_TOP closes any screens above a ProfileActivity already in the task instead of
        // stacking another one on top; NEW_TASK is added alongside it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    public void onStatusClicked(View view) {
        // The switch has already toggled when the click arrives, so isChecked gives the new state.
        boolean on = ((Switch) view).isChecked();
        if (on) {
            autoConfirm = "Y";
            // tv_status mirrors the value that will be sent on submit.
            tv_status.setText("Y");
        } else {
            autoConfirm = "N";
            tv_status.setText("N");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. Only a location just confirmed on MapsActivity
        // replaces the address and coordinates; it is then cleared from AppData, so a return from
        // the image picker or a permission dialog keeps what was typed or fetched.
        if (!AppData.locationlat.isEmpty()) {
            et_address.setText(AppData.address);
            tv_latitude.setText(AppData.locationlat);
            tv_longitude.setText(AppData.locationlong);
            AppData.address = AppData.locationlat = AppData.locationlong = "";
        }
    }
}
