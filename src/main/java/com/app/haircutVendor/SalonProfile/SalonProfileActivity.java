/*
 * Collects a salon vendor's profile on one screen: salon and contact names, a date, opening and
 * break hours, a weekly closed day, the address with pin, state, district, city, market and ward,
 * map coordinates, a profile picture and gallery pictures. onCreate finds the views, creates a
 * SalonProfilePresenter that asks for the location list, and then wires every listener; pin
 * lookups and picture uploads also go through that presenter. A picked picture comes back in
 * onActivityResult, and onClickedImageId, recorded before the picker opened, decides whether it
 * becomes the profile picture or a new gallery row. On submit the field texts are checked in a
 * fixed order, copied into the shared Global application object, and the screen moves on to
 * ServiceListActivity. Both the back key and the back arrow open a logout confirmation, and
 * onResume picks up a location that MapsActivity left in AppData.
 */
package com.app.haircutVendor.SalonProfile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Map.MapsActivity;
import com.app.haircutVendor.Profile.GalleryModel;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Service.ServiceListActivity;
import com.app.haircutVendor.Utils.Alert;
import com.app.haircutVendor.Utils.AppData;
import com.app.haircutVendor.Utils.Global;
import com.app.haircutVendor.Utils.SettingSharedPreferences;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class SalonProfileActivity extends AppCompatActivity {
    /**
     * Created once with the activity, so every date and time picker opens at the moment the screen
     * was built, not at the time of the tap or the last value picked.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Start values for the date picker, refreshed from calendar on each tap; mm is zero-based, as
     * Calendar and DatePicker both use.
     */
    int dd, mm, yy;
    RecyclerView rv;
    TextView tv_get_location, tv_city, tv_district, tv_state;
    ArrayList<GalleryModel> galleryModel;
    ConstraintLayout constrain;
    ImageView tv_barbar_list, iv_salon_profile_back;
    TextView bt_get_lat_long;
    Button bt_browse, bt_more;
    ImageView tv_service_list;
    TextView tv_close_day, tv_date, tv_open_time, tv_close_time, tv_break_open_time, tv_break_close_time;
    EditText tv_salon_name, tv_name, tv_email, et_pin, et_location, et_lat, et_longitude, et_block, et_word;
    ImageView iv_gallery_image;
    /**
     * Filled from the views only when submit is pressed, then passed to validateEveryField and
     * copied into Global.
     */
    String salonName, personName, dob, openTime, closeTime, latitude, longitude, city, district, state, block, email, ward;
    /**
     * pin is assigned from et_pin when the location lookup is tapped, and submit hands that stored
     * value to Global.
     */
    String strAddress, breakopenTime, breakCloseTime, pin;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code passed to requestPermissions in fetchLocation.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;
    /**
     * Six digits with a non-zero first digit: "110001" matches, while "012345" and "11001" do not.
     */
    String pincodepattern = "^[1-9][0-9]{5}$";
    String emailpattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
    ImageView iv_image_click;

    View addViewnew;

    /**
     * Every gallery row inflated by inflateView, in the order it was added.
     */
    ArrayList<View> viewList = new ArrayList<View>();

    Global globalVariable;
    boolean blockLast = false;
    /**
     * Next tag for a gallery row; it starts at 0 and grows by one per row, so the first row gets 0
     * and the third gets 2.
     */
    int tagSet = 0;


    /**
     * The LinearLayout that inflateView appends gallery rows to.
     */
    LinearLayout containers = null;

    String password;

    CircleImageView iv_profile_image, iv_image;
    /**
     * Id of the view that started an image pick; it survives the trip to ImagePickerActivity and
     * back, and setImage reads it to route the result.
     */
    int onClickedImageId;
    /**
     * One request code serves both camera and gallery picks, so onActivityResult cannot tell which
     * picker was used.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * Each holds only the most recently encoded picture of its kind; a new gallery pick replaces
     * the earlier string.
     */
    String str_profile_pic = "", str_gallery_pic = "";
    Button bt_submit;
    //    location for getting state
    ArrayList<String> state_name_list = new ArrayList<>();
    /**
     * Parallel lists: an entry in a name list and the entry at the same index in its id list
     * describe the same place.
     */
    ArrayList<String> state_id_list = new ArrayList<>();
    ArrayList<String> district_name_list = new ArrayList<>();
    ArrayList<String> district_id_list = new ArrayList<>();
    ArrayList<String> city_name_list = new ArrayList<>();
    ArrayList<String> city_id_list = new ArrayList<>();
    JSONArray current_district_ja;
    SalonProfilePresenter presenter;
    /**
     * Empty until a day is chosen in daySelectionPopup; submit then passes it to
     * Global.setHoliday.
     */
    String closedDay = "";

    RelativeLayout layout1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast needs the application class declared for the app to be Global, or it throws
        // ClassCastException.
        globalVariable = (Global) getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salon_profile);
        // iniUI must run before clicklistener, since the listeners are set on views that iniUI
        // looks up; the other order would fail on null views.
        iniUI();
        clicklistener();
    }

    private void iniUI() {

        iv_salon_profile_back = findViewById(R.id.iv_salon_profile_back);

        iv_profile_image = findViewById(R.id.iv_profile_image);
        tv_close_day = findViewById(R.id.tv_close_day);
        rv = findViewById(R.id.rv);
        constrain = findViewById(R.id.constrain);
        tv_service_list = findViewById(R.id.tv_service_list);
        tv_break_close_time = findViewById(R.id.tv_break_close_time);
        tv_break_open_time = findViewById(R.id.tv_break_open_time);
        tv_barbar_list = findViewById(R.id.tv_barbar_list);
        tv_date = findViewById(R.id.tv_date);
        layout1 = findViewById(R.id.layout1);
        // Hidden until "more" is pressed. Its fields are still read on submit.
        layout1.setVisibility(View.GONE);
        tv_open_time = findViewById(R.id.tv_open_time);
        tv_close_time = findViewById(R.id.tv_close_time);
        tv_salon_name = findViewById(R.id.tv_salon_name);
        tv_name = findViewById(R.id.tv_name);
        et_pin = findViewById(R.id.et_pin);
        bt_submit = findViewById(R.id.bt_submit);
        tv_email = findViewById(R.id.tv_email);
        tv_state = findViewById(R.id.tv_state);
        tv_district = findViewById(R.id.tv_district);
        tv_city = findViewById(R.id.tv_city);
        et_location = findViewById(R.id.et_location);
        et_lat = findViewById(R.id.et_lat);
        bt_more = findViewById(R.id.bt_more);
        et_longitude = findViewById(R.id.et_longitude);
        et_block = findViewById(R.id.et_block);
        et_word = findViewById(R.id.et_word);
        bt_browse = findViewById(R.id.bt_browse);
        iv_gallery_image = findViewById(R.id.iv_gallery_image);
        iv_image = findViewById(R.id.iv_image);
        bt_get_lat_long = findViewById(R.id.bt_get_lat_long);
        tv_get_location = findViewById(R.id.tv_get_location);
        containers = findViewById(R.id.container);

        // Used by fetchLocation to read the device's last known position.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The presenter keeps this activity, and the location list is requested as soon as the
        // screen is created.
        presenter = new SalonProfilePresenter(this);
        presenter.CallLocationList();


    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; the user must confirm a logout, or stay on the screen.
        logout();
    }

    private void clicklistener() {


        tv_get_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the typed pin and asks the presenter to look up the places for it.
                pin = et_pin.getText().toString();
                presenter.StateCityListService(pin);

            }
        });

        tv_close_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daySelectionPopup();

            }
        });
        bt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing shown here hides the section again once it has been revealed.
                layout1.setVisibility(View.VISIBLE);
            }
        });

        iv_salon_profile_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These read the activity's calendar, so reopening the picker starts at the
                // creation date rather than at the date picked last time.
                dd = calendar.get(Calendar.DAY_OF_MONTH);
                mm = calendar.get(Calendar.MONTH);
                yy = calendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(SalonProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. Month and day are
                        // zero-padded, so 5 March 2000 becomes "2000/03/05".
                        if ((month + 1) < 10)
                            tv_date.setText(year + "/0" + (month + 1) + "/" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth);
                        else
                            tv_date.setText(year + "/" + (month + 1) + "/" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth);
                    }
                }, yy, mm, dd);
                datePickerDialog.setTitle("Select Date");
                // Dates later than now cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

            }
        });


        tv_break_close_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // m_hour and m_min are shared by all four time pickers and overwritten on each
                // tap; as calendar never changes, every picker starts at the same time.
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(SalonProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hours 12 to 23 become "pm"; for 12:30, 12 % 12 is 0, which is shown as
                        // 12, giving "12:30 pm".
                        String format = hourOfDay < 12 ? "am" : "pm";

                        int hour = hourOfDay % 12;
                        if (hour == 0) {
                            hour = 12;
                        }
                        tv_break_close_time.setText(String.format("%02d:%02d %s", hour, minute, format));
                    }
                }, m_hour, m_min, false);
                timePickerDialog.setTitle("Select time");

                timePickerDialog.show();
            }

        });


        tv_break_open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(SalonProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // For example, 23:45 gives 23 % 12 = 11 and shows as "11:45 pm"; 00:15
                        // shows as "12:15 am".
                        String format = hourOfDay < 12 ? "am" : "pm";

                        int hour = hourOfDay % 12;
                        if (hour == 0) {
                            hour = 12;
                        }
                        tv_break_open_time.setText(String.format("%02d:%02d %s", hour, minute, format));
                    }
                }, m_hour, m_min, false);
                timePickerDialog.setTitle("Select time");

                timePickerDialog.show();
            }
        });


        tv_open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(SalonProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String format = hourOfDay < 12 ? "am" : "pm";

                        // The suffix is derived from the chosen hour. Hour 0 shows as 12, and 9:05
                        // shows as "09:05 am".
                        int hour = hourOfDay % 12;
                        if (hour == 0) {
                            hour = 12;
                        }
                        tv_open_time.setText(String.format("%02d:%02d %s", hour, minute, format));
                    }
                }, m_hour, m_min, false);
                timePickerDialog.setTitle("Select time");

                timePickerDialog.show();
            }
        });

        tv_close_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(SalonProfileActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String format = hourOfDay < 12 ? "am" : "pm";

                        // For example, 15:05 gives 15 % 12 = 3, shown as "03:05 pm", and 0:00
                        // shows as "12:00 am".
                        int hour = hourOfDay % 12;
                        if (hour == 0) {
                            hour = 12;
                        }
                        tv_close_time.setText(String.format("%02d:%02d %s", hour, minute, format));
                    }
                }, m_hour, m_min, false);
                timePickerDialog.setTitle("Select time");

                timePickerDialog.show();
            }
        });

        bt_get_lat_long.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // No result is requested here; MapsActivity hands the chosen place back through
                // AppData, which onResume reads.
                Intent intent = new Intent(SalonProfileActivity.this, MapsActivity.class);
                startActivity(intent);
            }
        });

        et_pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // State and district are cleared on every edit, so a changed pin is never left
                // next to an earlier lookup's result; city is cleared only while the new text is
                // not empty.
                if (s.length() != 0) {
                    tv_city.setText("");
                }
                tv_district.setText("");
                tv_state.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bt_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording the browse button's id makes setImage add a gallery row rather than
                // change the profile picture.
                onClickedImageId = 0;
                onClickedImageId = view.getId();

                onProfileImageClick();

            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every value is read afresh from its view at submit, so edits made after earlier
                // submits count.
                salonName = tv_salon_name.getText().toString();

                personName = tv_name.getText().toString();


                dob = tv_date.getText().toString();

                strAddress = et_location.getText().toString();

                openTime = tv_open_time.getText().toString();

                closeTime = tv_close_time.getText().toString();

                email = tv_email.getText().toString();

                latitude = et_lat.getText().toString();

                longitude = et_longitude.getText().toString();

                state = tv_state.getText().toString();

                district = tv_district.getText().toString();
                city = tv_city.getText().toString();
                block = et_block.getText().toString();

                ward = et_word.getText().toString();

                breakopenTime = tv_break_open_time.getText().toString();

                breakCloseTime = tv_break_close_time.getText().toString();


                // The first failing check shows its message and stops here; nothing is stored and
                // the screen stays.
                if (validateEveryField(salonName, personName, pin, email, block, latitude, longitude, ward,
                        password, strAddress, openTime, closeTime, state, district, city, closedDay, breakopenTime, breakCloseTime)) {

                    // Values go into the application-wide Global object so that later screens can
                    // read them; dob and closedDay are copied as they are.
                    globalVariable.setSaloonName(salonName);
                    globalVariable.setPersonName(personName);
                    globalVariable.setPin(pin);
                    globalVariable.setDOB(dob);
                    globalVariable.setOpenTime(openTime);
                    globalVariable.setCloseTime(closeTime);
                    globalVariable.setLocation(strAddress);
                    globalVariable.setLatitide(latitude);
                    globalVariable.setLongitude(longitude);
                    globalVariable.setBlock(block);
                    globalVariable.setWard(ward);
                    globalVariable.setEmail(email);
                    globalVariable.setState_name(state);
                    globalVariable.setDistrict_name(district);
                    globalVariable.setCity_name(city);
                    globalVariable.setBreakopenTime(breakopenTime);
                    globalVariable.setBreakCloseTime(breakCloseTime);
                    globalVariable.setHoliday(closedDay);


                    Intent intent = new Intent(SalonProfileActivity.this, ServiceListActivity.class);
                    // The service list starts with CLEAR_TOP and NEW_TASK, while this activity
                    // itself is not finished here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

    }

    int m_hour, m_min;

    /**
     * Looks up the platform's internal "ampm_layout" id by name and hides that view in the given
     * picker; if the id or view is not found, findViewById yields null and nothing changes.
     */
    private void timehider(TimePicker view) {
        int id = Resources.getSystem().getIdentifier("ampm_layout", "id", "android");

        View amPmLayout = view.findViewById(id);


        if (amPmLayout != null) {
            amPmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new bottom sheet on each call; tapping a day stores its English name (or "None") in
     * closedDay, closes the sheet and shows the choice in tv_close_day.
     */
    private void daySelectionPopup() {
        final BottomSheetDialog bt_dialog = new BottomSheetDialog(this);
        // Inflated with no parent because the bottom sheet becomes its container through
        // setContentView.
        View bt_view = getLayoutInflater().inflate(R.layout.day_popup, null);
        bt_dialog.setContentView(bt_view);

        RadioButton rb_mon = bt_view.findViewById(R.id.rb_mon);
        RadioButton rb_tues = bt_view.findViewById(R.id.rb_tues);
        RadioButton rb_wed = bt_view.findViewById(R.id.rb_wed);
        RadioButton rb_thu = bt_view.findViewById(R.id.rb_thu);
        RadioButton rb_fri = bt_view.findViewById(R.id.rb_fri);
        RadioButton rb_sat = bt_view.findViewById(R.id.rb_sat);
        RadioButton rb_sun = bt_view.findViewById(R.id.rb_sun);
        RadioButton rb_none = bt_view.findViewById(R.id.rb_none);
        // The sheet is shown before the listeners are attached; they are all in place by the time
        // any tap can be handled.
        bt_dialog.show();
        rb_mon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_mon.setChecked(true);
                closedDay = "Monday";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_tues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_tues.setChecked(true);
                closedDay = "Tuesday";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);

            }
        });
        rb_wed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_wed.setChecked(true);
                closedDay = "Wednesday";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_thu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_thu.setChecked(true);
                closedDay = "Thursday";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_fri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_fri.setChecked(true);
                closedDay = "Friday";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_sat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_sat.setChecked(true);
                closedDay = "Saturday";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_sun.setChecked(true);
                closedDay = "Sunday";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });
        rb_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_none.setChecked(true);
                closedDay = "None";
                bt_dialog.dismiss();
                tv_close_day.setText(closedDay);
            }
        });


    }


    /**
     * Takes one of three paths: with the coarse location permission granted it reads the last
     * location; after an earlier denial it explains first and requests on OK; otherwise it
     * requests straight away.
     */
    private void fetchLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // True when the user has denied before without choosing not to be asked again, so an
            // explanation is shown before asking.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle("Required Location Permission")
                        .setMessage("You have to give this permission to acess this feature")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(SalonProfileActivity.this,
                                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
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


            // The last known location can be null, for instance when none has been recorded yet;
            // in that case the boxes keep their text.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {

                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        // Logic to handle location object
                        Double lat = location.getLatitude();
                        Double lng = location.getLongitude();
                        // Up to four decimals with Locale.US, so the separator is "." on any
                        // device: 77.20902 shows as "77.209" and 28.613939 as "28.6139".
                        et_longitude.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(lng));
                        et_lat.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(lat));
                    }

                }
            });
        }


    }

    /**
     * The dialog cannot be dismissed by tapping outside it; confirming clears the stored session
     * through SettingSharedPreferences.logoutUser and closes this screen, while "Not now" just
     * closes the dialog.
     */
    private void logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.logout_text))
                .setCancelable(false);


        builder.setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //logout of system
                new SettingSharedPreferences(SalonProfileActivity.this).logoutUser();
                finish();
            }
        });
        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();

    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one error is shown per
     * submit; tests are for emptiness except the pin, which must match pincodepattern.
     */
    private boolean validateEveryField(String salonName, String personName, String pin, String email, String block, String latitude, String longitude, String ward, String password, String strAddress, String openTime, String closeTime, String state, String district, String city, String closedDay, String breakopenTime, String breakCloseTime) {
        if (salonName.isEmpty()) {
            Alert.showError(this, "Please Enter Salon Name");
            return false;
        } else if (personName.isEmpty()) {
            Alert.showError(this, "Please Enter Contact Person");
            return false;
        } else if (!et_pin.getText().toString().matches(pincodepattern)) {
            Alert.showError(this, "Please Enter Valid pin");
            return false;
        } else if (state.isEmpty()) {
            Alert.showError(this, "Please Put State");
            return false;
        } else if (district.isEmpty()) {
            Alert.showError(this, "Please Put District");
            return false;
        } else if (city.isEmpty()) {
            Alert.showError(this, "Please Put City");
            return false;
        } else if (openTime.isEmpty()) {
            Alert.showError(this, "Please Enter Open Time");
            return false;
        } else if (closeTime.isEmpty()) {
            Alert.showError(this, "Please Enter Close Time");
            return false;
        } else if (latitude.isEmpty()) {
            Alert.showError(this, "Please Enter Latitide");
            return false;
        } else if (longitude.isEmpty()) {
            Alert.showError(this, "Please Enter Longitude");
            return false;
        } else if (block.isEmpty()) {
            Alert.showError(this, "Please Enter Market Name");
            return false;
        } else if (ward.isEmpty()) {
            Alert.showError(this, "Please Enter Ward/Village");
            return false;
        } else if (strAddress.isEmpty()) {
            Alert.showError(this, "Please Enter Saloon Address");
            return false;


        } else if (breakopenTime.isEmpty()) {
            Alert.showError(this, "Please Enter Break Open Time");
            return false;
        } else if (breakCloseTime.isEmpty()) {
            Alert.showError(this, "Please Enter Break Close Time");
            return false;
        }
        return true;

    }

    /**
     * Records the tapped view's id for setImage before starting the permission check and picker.
     */
    public void onProfileImageClick(View view) {
        onClickedImageId = 0;
        onClickedImageId = view.getId();
        onProfileImageClick();
    }

    /**
     * Requesting multiple permissions (storage and camera) at once
     * This uses multiple permission model from dexter
     */
    void onProfileImageClick() {

        // Asks for camera and storage permissions together; the picker options appear only when
        // both are granted, and if either is refused nothing further happens.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes on with the system request without showing an explanation of its
                        // own.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Shows a dialog with Camera and Gallery options
     */
    private void showImagePickerOptions() {
        // ImagePickerActivity shows the camera or gallery choice, and the callback starts the
        // matching intent.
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

    /**
     * Option 0 selects the camera; the crop is locked to 1:1 and the bitmap capped at 1000 by
     * 1000.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(SalonProfileActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        //setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Option 1 selects the gallery with the same 1:1 crop, but no size cap is passed.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(SalonProfileActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful image result is handled; a cancelled pick or any other request code is
        // ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns the picture's Uri under the "path" extra, and the bitmap is
            // loaded from it through the content resolver.
            Uri uri = intent.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // The bitmap is turned into a string by SharedMethods.encodeImageBitmap; that
                // string is what is kept and uploaded.
                String strphotosrc = SharedMethods.encodeImageBitmap(bitmap);
                setImage(bitmap, strphotosrc);
            } catch (IOException e) {
                e.printStackTrace();
                // A picture that cannot be read leaves the screen as it was and shows an error.
                Alert.showError(this, "Could not read the picked image");
            }
        }
    }

    /**
     * Routes a picked picture by onClickedImageId: the constrain id sets and uploads the profile
     * picture, the browse id adds and uploads a gallery row, and any other id does nothing.
     */
    private void setImage(Bitmap bitmap, String encodedImage) {
        if (onClickedImageId == R.id.constrain) {
            iv_profile_image.setImageBitmap(bitmap);
            this.str_profile_pic = encodedImage;
            presenter.uploadprofileImage(encodedImage);
        } else if (onClickedImageId == R.id.bt_browse) {
            this.str_gallery_pic = encodedImage;
            inflateView(bitmap, encodedImage);
        }
    }

    /**
     * Uploads first, then appends a new gallery row showing the bitmap.
     */
    private void inflateView(Bitmap bitmap, String encodedImage) {

        blockLast = false;
        presenter.uploadgalleryImage(encodedImage);


        final LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getResources().getConfiguration();

        // Inflated with no parent and then added to containers, which gives it the container's
        // layout.
        addViewnew = inflater.inflate(R.layout.gallery_items, null);
        containers.addView(addViewnew);

        // Each row is tagged with the current counter and the container is given the same tag, so
        // after three rows the container's tag is 2, the newest row's.
        final int viewTag = tagSet;
        addViewnew.setTag(viewTag);
        containers.setTag(viewTag);
        tagSet++;
        viewList.add(addViewnew);

        // The field is pointed at the new row's image view, replacing the one found in iniUI, so
        // it always refers to the newest gallery row.
        iv_gallery_image = addViewnew.findViewById(R.id.iv_gallery_image);
        iv_gallery_image.setImageBitmap(bitmap);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first and the return from MapsActivity. Only a
        // location just confirmed on MapsActivity fills the address, latitude and longitude boxes;
        // it is then cleared from AppData, so other returns keep what was typed in them.
        if (!AppData.locationlat.isEmpty()) {
            et_location.setText(AppData.address);
            et_lat.setText(AppData.locationlat);
            et_longitude.setText(AppData.locationlong);
            AppData.address = AppData.locationlat = AppData.locationlong = "";
        }
    }
}
