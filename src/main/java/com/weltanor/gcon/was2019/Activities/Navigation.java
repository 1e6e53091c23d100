package com.weltanor.gcon.was2019.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.weltanor.gcon.was2019.Activities.Networking.Networking;
import com.weltanor.gcon.was2019.Activities.Poster.Posters;
import com.weltanor.gcon.was2019.Activities.Programme.Personal;
import com.weltanor.gcon.was2019.Activities.Programme.ProgramActivity;
import com.weltanor.gcon.was2019.Activities.Programme.Sections;
import com.weltanor.gcon.was2019.Activities.Questions.QuestionGroup;
import com.weltanor.gcon.was2019.Activities.Survey.Survey;
import com.weltanor.gcon.was2019.Activities.Voting.SelectVoting;
import com.weltanor.gcon.was2019.Library.Settings;
import com.weltanor.gcon.was2019.Library.UpdateActivity;
import com.weltanor.gcon.was2019.Objects.Hall;
import com.weltanor.gcon.was2019.R;
import com.weltanor.gcon.was2019.Security.ShortProgramme;
import com.weltanor.gcon.was2019.Security.User;
import com.weltanor.gcon.was2019.Security.gConParams;
import com.weltanor.gcon.was2019.UI.Extras;
import com.weltanor.gcon.was2019.UI.LanguageDialog;

import cz.msebera.android.httpclient.Header;

import java.sql.SQLException;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/*
Main options selection activity.
 */

public class Navigation extends UpdateActivity {

    Dialog dialogExit, dialogYesNo;
    View.OnClickListener openNetworking, openSupportContact, openNews, openSurvey, openQuestions, openVoting;
    TextView networkingCount = null, supportCount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_navigation);

        //After tap notification open dialog with message (from Notifications table)
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras!=null){
            if (extras.getBoolean("notification")){
                String message = extras.getString("message");
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("Notification");
                dialog.setMessage(message);
                dialog.show();
            }
        }

        setDialogExit();

        //Send crashes to server
        extras = getIntent().getExtras();
        if (extras != null) {
            String crash = extras.getString("uncaughtException");
            if (crash != null) {
                sendCrash(crash);
            }
        }

        //Obtain the screen dimensions
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        //Setup and prepare dialog window to reuse in the application
        dialogYesNo = new Dialog(this);
        dialogYesNo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogYesNo.setCancelable(false);
        dialogYesNo.setContentView(R.layout.dialog_yes_no);
        dialogYesNo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Log.e("vyska", String.valueOf(height));


        final ImageView top = findViewById(R.id.imageView2);
        //Counting and calculating the layer layout dimension
        double scale = 0.5; //Part of the screen to be used

        //Pick the header image matching the measured size of the image view
        top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int heightT = top.getHeight(); //height of imageView
                int widthT = top.getWidth(); //width of imageView

                int resID = getResources().getIdentifier("top_" + widthT + "x" + heightT, "drawable", getPackageName());
                if (resID == 0) {
                    top.setImageResource(getBestTop(widthT, heightT));
                } else {
                    top.setImageResource(resID);
                }

            }
        });

        int h = (int) Math.round(height * scale) / 4;

        LayoutParams layoutSmall    = new TableRow.LayoutParams(0, h);
        layoutSmall.weight          = 1;
        layoutSmall.leftMargin      = 3;
        LayoutParams layoutLargeImage = new TableRow.LayoutParams(0, h);
        layoutLargeImage.weight = 1;
        LayoutParams layoutLarge    = new TableRow.LayoutParams(0, h);
        layoutLarge.weight          = 1;
        layoutLarge.leftMargin      = 3;
        layoutLarge.topMargin = 3;
        LayoutParams layout2Small = new TableRow.LayoutParams(0, h);
        layout2Small.weight = 1;
        layout2Small.topMargin = 3;


        View.OnClickListener programmeClick = new View.OnClickListener(){
            public void onClick(View v) {
                int dayId = ShortProgramme.getInstance().getIdDay();

                if (dayId == 0) {
                    Intent intent = new Intent(Navigation.this,ProgramActivity.class);
                    startActivity(intent);
                } else {
                    try {
                        int hallId = ShortProgramme.getInstance().getIdHall();
                        if (hallId == 0 && !Settings.ProgrammeWithoutHalls) {
                            String date = database.getDateById(dayId);

                            Intent intent = new Intent(Navigation.this,Hall.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("date",date);
                            bundle.putLong("dayId",dayId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Navigation.this,Sections.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title",database.getHallnameById(hallId));
                            bundle.putLong("dayId",dayId);
                            bundle.putLong("hallId",hallId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        View.OnClickListener personalClick = new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(Navigation.this,Personal.class);
                startActivity(intent);
            }
        };
        View.OnClickListener timelineClick = new View.OnClickListener(){
            public void onClick(View v) {
                    Intent intent = new Intent(Navigation.this,Timeline.class);
                    startActivity(intent);
            }
        };
        View.OnClickListener posterClick = new View.OnClickListener(){
            public void onClick(View v) {
                    Intent intent = new Intent(Navigation.this,Posters.class);
                    startActivity(intent);
            }
        };
        View.OnClickListener speakersClick = new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(Navigation.this,Speakers.class);
                startActivity(intent);
            }
        };
        openSurvey = new View.OnClickListener(){
            public void onClick(View v) {
                try {
                    if (checkPrivateRegistration()) {
                        Intent intent = new Intent(Navigation.this,Survey.class);
                        startActivity(intent);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        };
        View.OnClickListener extras1Click = new View.OnClickListener(){
            public void onClick(View v) {
                startExtras1();
            }
        };
        View.OnClickListener extras2Click = new View.OnClickListener(){
            public void onClick(View v) {
                startExtras2();
            }
        };
        View.OnClickListener extras3Click = new View.OnClickListener(){
            public void onClick(View v) {
                startExtras3();
            }
        };
        View.OnClickListener extras4Click = new View.OnClickListener(){
            public void onClick(View v) {
                startExtras4();
            }
        };
        View.OnClickListener extras5Click = new View.OnClickListener(){
            public void onClick(View v) {
                startExtras5();
            }
        };
        View.OnClickListener extras6Click = new View.OnClickListener(){
            public void onClick(View v) {
                startExtras6();
            }
        };
        openQuestions = new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(Navigation.this,QuestionGroup.class);
                startActivity(intent);
            }
        };
        openVoting = new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(Navigation.this,SelectVoting.class);
                startActivity(intent);
            }
        };
        openNetworking = new View.OnClickListener(){
            public void onClick(View v) {
                try {
                    if (checkPrivateRegistration()) {
                        Boolean goToConversation = networkingCount.getVisibility() == View.VISIBLE;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("goToConversation", goToConversation);
                        Intent intent = new Intent(Navigation.this,Networking.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        };
        openSupportContact = new View.OnClickListener(){
            public void onClick(View v) {
                try {
                    if (checkPrivateRegistration()) {
                        Intent intent = new Intent(Navigation.this,SendFeedback.class);
                        startActivity(intent);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        };
        openNews = new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(Navigation.this,News.class);
                startActivity(intent);
            }
        };


        //NASTAVENCI
        RelativeLayout button_1 = findViewById(R.id.button_1);
        setupButton(layoutLargeImage, button_1, openHTML("Welcome_",getString(R.string.welcomeMessage)));

        RelativeLayout button_2 = findViewById(R.id.button_2);
        setupButton(layoutSmall, button_2, programmeClick);

        RelativeLayout button_3 = findViewById(R.id.button_3);
        setupButton(layoutSmall,button_3,personalClick);

        RelativeLayout button_4 = findViewById(R.id.button_4);
        setupButton(layout2Small,button_4,timelineClick);

        RelativeLayout button_5 = findViewById(R.id.button_5);
        setupButton(layoutLarge,button_5,extras1Click);

        RelativeLayout button_6 = findViewById(R.id.button_6);
        setupButton(layoutLarge,button_6,posterClick);
        RelativeLayout button_7 = findViewById(R.id.button_7);
        setupButton(layout2Small,button_7,extras2Click);



        RelativeLayout button_8 = findViewById(R.id.button_8);
        setupButton(layoutLarge,button_8,extras3Click);

        RelativeLayout button_9 = findViewById(R.id.button_9);
        setupButton(layoutLarge,button_9,extras4Click);


        RelativeLayout button_10 = findViewById(R.id.button_10);
        setupButton(layout2Small,button_10,openHTML("Exhibition_",getString(R.string.exhibition)));

        RelativeLayout button_11 = findViewById(R.id.button_11);
        setupButton(layoutLarge,button_11,extras5Click);

        RelativeLayout button_12 = findViewById(R.id.button_12);
        setupButton(layoutLarge,button_12,extras6Click);


        ImageView settings = findViewById(R.id.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanguageDialog();
            }
        });

    }

    private void openLanguageDialog() {
        LanguageDialog dialog = new LanguageDialog(this,getString(R.string.choose_language));
        dialog.addButton(getString(R.string.english), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeLanguage("en");
                dialog.dismiss();

            }
        });
        dialog.addButton(getString(R.string.spain), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeLanguage("es");
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    private void setupButton(LayoutParams params, RelativeLayout button, View.OnClickListener listener){
        button.setLayoutParams(params);
        button.setOnClickListener(listener);
        if (listener == openNetworking){
            int smallSize = getPercentSize(7);
            int marginSize = getPercentSize(3);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(marginSize,marginSize,marginSize,marginSize);
            networkingCount = new TextView(this);
            networkingCount.setGravity(Gravity.CENTER);
            networkingCount.setLayoutParams(layoutParams);
            networkingCount.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            networkingCount.setWidth(smallSize);
            networkingCount.setHeight(smallSize);
            networkingCount.setTextColor(getResources().getColor(R.color.BackgroundButton));
            networkingCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize/2);
            networkingCount.setTypeface(null, Typeface.BOLD);
            networkingCount.setText("0");
            networkingCount.setVisibility(View.GONE);
            button.addView(networkingCount,0);
        } else if (listener == openSupportContact){
            int smallSize = getPercentSize(7);
            int marginSize = getPercentSize(3);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(marginSize,marginSize,marginSize,marginSize);
            supportCount = new TextView(this);
            supportCount.setGravity(Gravity.CENTER);
            supportCount.setLayoutParams(layoutParams);
            supportCount.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            supportCount.setWidth(smallSize);
            supportCount.setHeight(smallSize);
            supportCount.setTextColor(getResources().getColor(R.color.BackgroundButton));
            supportCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize/2);
            supportCount.setTypeface(null, Typeface.BOLD);
            supportCount.setText("0");
            supportCount.setVisibility(View.GONE);
            button.addView(supportCount,0);
        }
    }

    private int getPercentSize(int percent){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        Log.e("Width", "" + width);
        return (width/100)*percent;
    }

    public void setDialogExit() {
        dialogExit = new Dialog(this);
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogExit.setCancelable(false);
        dialogExit.setContentView(R.layout.dialog_exit_app);
        dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView buttonYesIco, buttonNoIco, buttonYesText, buttonNoText;

        buttonYesText   = dialogExit.findViewById(R.id.buttonYesText);
        buttonYesIco    = dialogExit.findViewById(R.id.yesButtonIco);
        buttonNoText    = dialogExit.findViewById(R.id.buttonNoText);
        buttonNoIco     = dialogExit.findViewById(R.id.buttonNoIco);

        LinearLayout buttonYes  = dialogExit.findViewById(R.id.buttonYes);
        LinearLayout buttonNo   = dialogExit.findViewById(R.id.buttonNo);

        buttonYesIco.setTypeface(fontSymbol);
        buttonNoIco.setTypeface(fontSymbol);
        buttonYesText.setTypeface(fontText);
        buttonNoText.setTypeface(fontText);

        buttonYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isLeaving = false;
                finishAffinity();
                finish();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogExit.hide();
            }
        });
    }

    public void sendCrash (String err) {
        gConParams params = new gConParams();
        params.put("identifier", Settings.DB);
        params.put("system","Android");
        params.put("device", Build.MODEL);
        params.put("error",err);
        client.post(Settings.Server + "crash.php", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) { }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) { }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = User.getInstance();
        if(user.getFirstStart() == 0) {
            try {
                Log.e("YES","YES");
                if (Settings.NeedActivation) {
                    checkPrivateRegistration();
                } else {
                    checkRegistration();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (networkingCount != null || supportCount != null) {
            checkNetworkingMessage();
        }
    }


    private void checkNetworkingMessage() {
        gConParams params = new gConParams();
        params.put("database",Settings.DB);
        params.put("action","getUnreadCount");
        client.post(Settings.Server + "networking.php", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    Log.e("ResponseMessages", response);

                    int count = jo.getInt("count");
                    if (count > 0) {
                        networkingCount.setText(String.valueOf(count));
                        networkingCount.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
            }
        });
    }

    private void changeLanguage(String lang)
    {
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("language", lang);
        editor.commit();

        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void startExtras1() {
        final Extras extras = new Extras(this, getString(R.string.extrasInvited));

        extras.addButton(getString(R.string.invited), openHTML("Invitedspeakers_",getResources().getString(R.string.invited)));
        extras.addButton(getString(R.string.gold), openHTML("Wasgold_",getResources().getString(R.string.gold)));
        extras.addButton(getString(R.string.confirmed), openHTML("Confirmedspeakers_", getString(R.string.confirmed)));
        extras.addButton(getString(R.string.workshopSpeakers), openHTML("Workshopspeakers_", getString(R.string.workshopSpeakers)));

        extras.show();
    }
    public void startExtras2() {
        final Extras extras = new Extras(this, getString(R.string.extrasAuthors));
        extras.addButton(getString(R.string.oralPresentations), openHTML("Oralpresentations_",getString(R.string.oralPresentations)));
        extras.addButton(getString(R.string.posterPresentations), openHTML("Posterpresentations_", getString(R.string.posterPresentations)));
        extras.show();
    }
    public void startExtras3() {
        final Extras extras = new Extras(this, getString(R.string.extrasGeneral));
        extras.addButton(getString(R.string.congressInfo), openHTML("Congressinfo_",getString(R.string.congressInfo)));
        extras.addButton(getString(R.string.venue), openHTML("Venue_",getString(R.string.venue)));
        extras.addButton(getString(R.string.usefulTips), openHTML("Usefultips_",getString(R.string.usefulTips)));
        extras.addButton("WAS Congress 2021", openHTML("WAS2021_","WAS Congress 2021"));
        extras.show();
    }
    public void startExtras4() {
        final Extras extras = new Extras(this, getString(R.string.extrasSocial));
        extras.addButton(getString(R.string.welcomeDrink), openHTML("Welcomedrink_",getString(R.string.welcomeDrink)));
        extras.addButton(getString(R.string.congressDinner), openHTML("Congressdinner_",getString(R.string.congressDinner)));
        extras.show();
    }
    public void startExtras5() {
        final Extras extras = new Extras(this, getString(R.string.extrasSponsors));
        extras.addButton(getString(R.string.sponsors), openHTML("Sponsors_",getString(R.string.sponsors)));
        extras.addButton(getString(R.string.was), openHTML("WAS_",getString(R.string.was)));
        extras.addButton(getString(R.string.femess), openHTML("Femess_",getString(R.string.femess)));
        extras.show();
    }
    public void startExtras6() {
        final Extras extras = new Extras(this, getString(R.string.extrasOrganization));
        extras.addButton(getString(R.string.committees), openHTML("Committees_",getString(R.string.committees)));
        extras.addButton(getString(R.string.congressOrganization), openHTML("Organizers_", getString(R.string.congressOrganization)));
        extras.show();
    }

    public void openWeb(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }
    public void setHtml(String name, String title){
        Bundle par = new Bundle();
        par.putString("title", title);
        par.putString("name", name);
        par.putBoolean("zoom", false);
        par.putBoolean("back", false);
        Intent intent = new Intent(this,HTML_2.class);
        intent.putExtras(par);
        startActivity(intent);
    }
    public OnClickListener openHTML(final String name, final String title){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHtml(name, title);
            }
        };
    }
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public int getBestTop (int width, int height) {
        int id = 879;
        switch (width) {
            case 720:
                if (height < 547) {
                    id = 537;
                } else {
                    id = 584;
                }

                break;
            case 1080:
                if (height < 820) {
                    id = 810;
                } else if (height > 930){
                    id = 1017;
                } else {
                    id = 879;
                }
                break;
            case 1200:
                id = 856;
                break;
            case 1440:
                if (height < 1106) {
                    id = 1096;
                } else {
                    id = 1180;
                }
                break;
            default:
                //Unknown width falls back to the 1080 image
                width = 1080;
                break;
        }

        return getResources().getIdentifier("top_" + width + "x" + id, "drawable", getPackageName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i("TAG", "On Destroy .....");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_navigation, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            dialogExit.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed(){

    }
}
