/*
 * Static helpers for an Android app: alert dialogs and toasts, conversions between fixed date and
 * time string patterns, two codes kept in the "MyPrefs" SharedPreferences file, file downloads and
 * folder setup on external storage, bitmap sampling, a Gson adapter for strings, and copying
 * picked content into the cache. The only state shared between calls is that preferences file:
 * each store method writes a key that its matching get method reads back. Each date helper builds
 * its own SimpleDateFormat with Locale.US, so month and AM/PM text stays English whatever the
 * device language. On a bad input the date helpers catch ParseException and return a fallback,
 * which differs by method: null, an empty string, the input itself, or the current time.
 */
package com.syvovex.utility;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.syvovex.R;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.model.Weekdays;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utilities {
    /**
     * Name of the SharedPreferences file that the base URL code and school code methods both read
     * and write; changing it orphans values already stored under the old name.
     */
    public final static String MyPREFERENCES = "MyPrefs";

    //show AlertBox
    public static void showAlertDialog(Context context, String msg){
        // The builder uses the app's dialog theme and the app name as the title, so every alert
        // from this helper looks the same; the Ok button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogThemee);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    public static void showAlertDialogRemoveFragment(Context context, String msg, final FragmentTransaction fragmentTransaction, final Fragment lastfragment, final int frameContainer){

        // The replacement is deferred until Ok is tapped. If the dialog is closed another way, the
        // transaction is never committed. The caller must pass a transaction that has not been
        // committed yet, because a FragmentTransaction can be committed only once.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogThemee);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                fragmentTransaction.replace(frameContainer,lastfragment);
                fragmentTransaction.commit();
            }
        });

        builder.show();
    }

    //show toast
    public static void showToast(Context context, String message){
        Toast mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centres the toast vertically instead of using the default position near the bottom.
        mToast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        mToast.show();
    }

    public static String replaceEmprtyToNullString(String str){
        // Replaces every pair of adjacent double quotes with the word null, so a JSON text such as
        // {"a":""} becomes {"a":null}. A null or empty input returns null rather than the input.
        if(!TextUtils.isEmpty(str)){
            return str.replace("\"\"","null");
        }
        return null;
    }

    //check internet
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as offline; an active but not
        // yet connected network also returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public static String convertToUKformat(String incomeDate){
        //Incoming date format = "yyyy-MM-dd HH:mm:ss"
        String outputDate = null;

        // Turns a "yyyy-MM-dd HH:mm:ss" value into a day-first date and drops the time. Because
        // DateFormat.parse(String) may stop before the end of the text, trailing characters after
        // the seconds do not cause a failure. Returns null if parsing fails.
        DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        DateFormat formatOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public static void gotoBrowser(Context context,String url){

        // The URL is passed straight to Uri.parse, so it needs a scheme such as https for a
        // browser to claim the intent.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }


    public static String convertToEventFormat(String incomeDate){
        //Incoming date format = "yyyy-MM-dd HH:mm:ss"
        String outputDate = null;

        DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Keeps the time but in 12-hour form: hh is zero-padded, so 13:05:00 becomes 01:05 PM.
        // Returns null on a parse failure.
        DateFormat formatOut = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public static String convertTimeTableAMPM(String incomeDate){
        //Incoming time format = "HH:mm:ss"
        String outputDate = null;

        DateFormat formatIn = new SimpleDateFormat("HH:mm:ss", Locale.US);
        // Time only: 13:05:00 gives "01:05 PM" and 00:30:00 gives "12:30 AM". The Date behind it
        // sits on the epoch day, which the output pattern does not show. Null on failure.
        DateFormat formatOut = new SimpleDateFormat("hh:mm aa", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public static String changeDatetoAMPM(String incomeDate){
        //Incoming date format = "yyyy-MM-dd HH:mm:ss"
        String outputDate = incomeDate;
        // The space count decides the path: a date-only value has one part and is returned
        // unchanged, while a date plus time is reformatted.
        String[] stringS_array=incomeDate.split(" ");
        int wordCount = stringS_array.length;

        if(wordCount>1) {



            DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            DateFormat formatOut = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.US);

            try {
                // If parsing fails, outputDate still holds the input, so the caller gets the
                // original text back rather than null.
                Date dateInput = formatIn.parse(incomeDate);

                //format the datetime
                outputDate = formatOut.format(dateInput);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            outputDate=outputDate.replace("AM","AM");
            outputDate=outputDate.replace("PM","PM");

        }
        return outputDate;
    }

    public static String convertDateFormat1(String incomeDate){
        //Incoming date format = "yyyy-MM-dd"
        String outputDate = null;

        // Same yyyy-MM-dd to dd-MM-yyyy conversion as convertToEventFormatONlyDate,
        // convertToNormalformat and getddmmyyyy; each returns null when the input does not parse.
        DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat formatOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public static String convertToEventFormatONlyDate(String incomeDate){
        //Incoming date format = "yyyy-MM-dd"
        String outputDate = null;

        DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat formatOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public static String convertFormat(String incomeDate) throws ParseException {
        //Incoming date format = "yyyy-MM-dd HH:mm:ss"
        String outputDate = "";

        // h is the 1-12 hour, so 12:30:00 shows as 12:30 PM and 13:05:00 as 1:05 PM.
        SimpleDateFormat formatOut = new SimpleDateFormat("dd MMM yy, h:mm aa", Locale.US);

        //format the datetime
        Date date = stringToDate(incomeDate);
        // Gets the date through stringToDate, which falls back to the current time on a bad input,
        // so an unparseable string prints the present moment rather than an empty string.
        if (date != null) {
            outputDate = formatOut.format(date);
        }
        System.out.println(outputDate);
        return outputDate;
    }

    public static Date stringToDate(String dateTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Starts as the current moment so that a ParseException leaves a usable Date; callers
        // cannot tell a failed parse from a valid value.
        Date dateToReturn = new Date();

        try {
            dateToReturn = format.parse(dateTime);
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        System.out.println(dateToReturn);
        return dateToReturn;
    }

    public static boolean isStringEmpty(String data){
        // The length check already covers the empty string, so only null and zero length count as
        // empty; a string of spaces does not.
        if (data == null || data.length() == 0 || data.equals(""))
            return true;
        return false;
    }

    public static String convertToAPIformat(String date){

        String outputDate = null;

        // MMM is a month abbreviation, read in English because of Locale.US, so the input must use
        // names such as Mar; numeric months do not parse and give null.
        DateFormat formatIn = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DateFormat formatOut = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            Date dateInput = formatIn.parse(date);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    //dd-MM-yyyy
    public static String convertToNormalformat(String incomeDate){
        //Incoming date format = "yyyy-MM-dd"
        String outputDate = null;

        DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat formatOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    //hide keyboard
    public static void hideKeyboard(Context context){
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity, or this cast throws ClassCastException. With nothing
        // focused there is no window token to hide the keyboard from, so the method returns
        // without doing anything.
        View v = ((Activity) context).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static String getBaseUrlWithCode(Context context){
        // Reads the code saved by storeBaseUrlCode; before any store the code is empty and the URL
        // ends in "?code=".
        final String code = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getString(Constant.BASE_URL_CODE,"");
        return Api.BASE_URL + "?code=" + code;
    }

    public static void storeBaseUrlCode(Context context,String code){
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Constant.BASE_URL_CODE, code);
        // apply() writes to memory at once and to disk in the background, so a later
        // getBaseUrlWithCode in the same process already sees the new code.
        editor.apply();
    }

    public static String getSchoolCode(Context context){
        // Returns an empty string until storeSchoolCode has run.
        return context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getString(Constant.SCHOOL_CODE,"");
    }

    public static void storeSchoolCode(Context context,String code){
        SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Constant.SCHOOL_CODE, code);
        editor.apply();
    }

    public static void clearPreferences(Context context){
        // Resets sign-in state, login type and message, the saved user name and password, and the
        // pager position through PreferencesHelper. It calls neither code setter in this class.
        PreferencesHelper helper = new PreferencesHelper(context);
        helper.setSingIn(false);
        helper.setLoginType("");
        helper.setLoginMessage("");
        helper.setUserName("");
        helper.setPassWord("");
        helper.setPagerPosition(0);
    }

    public static String getCurrentDateAndTime() {
        String currentDate;

        // Produces year, month and day as eight digits with no separators and no time part.
        // setLenient only affects parsing, so it has no effect on this format call.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
        df.setLenient(false);
        Date date = new Date();
        currentDate = df.format(date);

        return currentDate;
    }

    public static void MakeSyvovexDirectories() {
        String ExternalStorageDirectoryPath = Environment
                .getExternalStorageDirectory().toString();

        String TerribleFilePath = ExternalStorageDirectoryPath + "/skoolbuzz";
        File terribleDirectory = new File(TerribleFilePath);
        // mkdir creates one level at a time, so the parent must be made before the Video, Image
        // and Attachments folders. Return values are ignored, so folders that already exist cause
        // no error.
        terribleDirectory.mkdir();

        String StoriesFilePath = TerribleFilePath + "/Video";
        File storiesDirectory = new File(StoriesFilePath);
        storiesDirectory.mkdir();

        String MoonCountersFilePath = TerribleFilePath + "/Image";
        File mooncounterDirectory = new File(MoonCountersFilePath);
        mooncounterDirectory.mkdir();

        String MoonCountersFilePath6 = TerribleFilePath + "/Attachments";
        File attachmentDirectory = new File(MoonCountersFilePath6);
        attachmentDirectory.mkdir();
    }

    public static void startDownload(Context context, String aurl, boolean isvideo) {

        // The file name is the last path segment of the URL, including any query string. The
        // download lands in the Video or Image folder made by MakeSyvovexDirectories. A toast
        // confirms the enqueue, and any exception shows the generic error alert.
        String string[] = aurl.split("/");
        // String.split drops trailing empty strings, so a URL ending in a slash takes the segment
        // before that slash as its name.
        String realnamefile = string[string.length - 1].toString();
        try {
            DownloadManager downmanager = (DownloadManager) context
                    .getSystemService(context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(aurl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(realnamefile);
            if (isvideo) {
                request.setDestinationInExternalPublicDir("/skoolbuzz/Video/",
                        realnamefile);
            } else {
                request.setDestinationInExternalPublicDir("/skoolbuzz/Image/",
                        realnamefile);
            }
            downmanager.enqueue(request);
            showToast(context, context.getString(R.string.msg_download));


        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(context, context.getString(R.string.lbl_oops));
        }
    }

    public static int getLineColor(int index2, Context context) {

        int ancherlinecolor = context.getResources().getColor(R.color.divider_1);


        // Cycles through eight divider colours: index 10 gives 10 % 8 = 2, which is divider_3. A
        // negative index gives a negative remainder that matches no branch, so it keeps the
        // divider_1 default.
        int index = index2 % 8;

        if (index == 0) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_1);
        } else if (index == 1) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_2);
        } else if (index == 2) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_3);
        } else if (index == 3) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_4);
        } else if (index == 4) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_5);
        } else if (index == 5) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_6);
        } else if (index == 6) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_7);
        } else if (index == 7) {
            ancherlinecolor = context.getResources().getColor(R.color.divider_8);
        }


        return ancherlinecolor;
    }

    public static void mekeUnderLine(Context context, TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.app_pink));
        // ORing the flag keeps any paint flags already set, such as anti-aliasing, while adding
        // the underline.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static boolean isDateSame(String CurrentDate, String LastValidDate) {
        // Case-sensitive comparison; a null first argument throws NullPointerException.
        if (CurrentDate.equals(LastValidDate)) {
            return true;
        } else {
            return false;
        }
    }

    public static void changeDateUI(TextView textView, TextView textView1, TextView textView2, TextView textView3) {

        // Shows the first view and hides the other three; GONE also releases their layout space.
        textView.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);

    }

    /**
     * Instance method, unlike the rest of the class, so it needs a Utilities object. It ignores
     * case, unlike isDateSame.
     */
    public boolean isDatesame(String maximumdate, String pasetdatepass) {

        if (maximumdate.equalsIgnoreCase(pasetdatepass)) {
            return true;
        }
        return false;
    }

    public static String chnageDurationTimeFormat(String time) {
        try {
            String[] splittedTme = time.split(":");
            // Keeps the first two colon-separated parts, so "01:30:00" becomes "01:30". Input
            // without a colon throws ArrayIndexOutOfBoundsException, which is swallowed, so the
            // input is returned unchanged.
            time = splittedTme[0] + ":" + splittedTme[1];
        } catch (Exception e) {
        }

        return time;
    }


    public static String Convert24to12(String oldTime) {
        String newTime = "";
        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // Converts "13:05:00" to "01:05 PM"; on a parse failure the result stays an empty
            // string.
            Date date = parseFormat.parse(oldTime);
            newTime = displayFormat.format(date);
            System.out.println("convertedTime : " + newTime);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    public static String getDeviceId(Context context) {
        // Returns the system ANDROID_ID string for this device.
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }

    public static String getTodayDate_yyyy_mm_dd() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        System.out.println(cal.getTime());
        // Uses the device's default time zone through Calendar.getInstance, so the date can differ
        // from the server's around midnight.
        return format.format(cal.getTime());
    }

    public static String getTodayDate_dd_MM_yyyy() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        System.out.println(cal.getTime());
        return format.format(cal.getTime());
    }


    public static String getServerformat(String incomeDate) {
        //Incoming date format = "dd-MM-yyyy"
        String outputDate = null;

        // Inverse of getddmmyyyy: a day-first input is returned in yyyy-MM-dd order, or null if it
        // does not parse.
        DateFormat formatIn = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        DateFormat formatOut = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public static String getddmmyyyy(String incomeDate) {
        //Incoming date format = "yyyy-MM-dd"
        String outputDate = null;

        DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat formatOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        try {
            Date dateInput = formatIn.parse(incomeDate);

            //format the datetime
            outputDate = formatOut.format(dateInput);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public static boolean isFutureDate(String date) {
        //Incoming date format = "yyyy-MM-dd"

        try {
            final Date d1 = new Date(Calendar.getInstance().getTimeInMillis());


            DateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


            // The parsed date is midnight at the start of that day, compared with the current
            // moment. Today therefore returns false and only tomorrow or later returns true. A
            // parse failure also returns false.
            final Date d2 = formatIn.parse(date);

            if (d2.after(d1) == true) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return false;
    }

    public static boolean isPastDate(String date) {
        //Incoming date format = "dd-MM-yyyy"

        try {
            final Date d1 = new Date(Calendar.getInstance().getTimeInMillis());


            DateFormat formatIn = new SimpleDateFormat("dd-MM-yyyy", Locale.US);


            // Because the parsed date is that day's midnight, today's date counts as past for any
            // time after midnight. This method expects day-first input, while isFutureDate expects
            // year-first.
            final Date d2 = formatIn.parse(date);

            if (d2.before(d1) == true) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return false;
    }

    public static void sendMail(Context context, String mailTo) {

        Intent i = new Intent(Intent.ACTION_SEND);
        // The chooser lets the user pick the app; only the recipient is filled in, with no subject
        // or body.
        i.setType("plain/text");
        i.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{mailTo});
        context.startActivity(Intent.createChooser(i, "Send mail..."));

    }

    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for any type other than String lets Gson fall back to its other
            // adapters, so this factory changes string handling only.
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringAdapter();
        }
    }

    public static class StringAdapter extends TypeAdapter<String> {
        public String read(JsonReader reader) throws IOException {
            // A JSON null for a String field is read as an empty string, so model fields never see
            // null from parsing. Writing keeps null as JSON null, so a read followed by a write
            // does not restore the original null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    public static String getOnOfLeaveFormat(float val) {

        String value = null;
        Float float1 = null;
        try {
            float1 = val;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (float1 != null) {
            String strVal = "" + val;

            // Float.toString always has a decimal part, so a whole number ends in 0: 2.0f gives
            // "2", while 2.5f keeps "2.5".
            String lastDigitByString = strVal.substring(strVal.length() - 1, strVal.length());
            if (lastDigitByString.equalsIgnoreCase("0")) {
                int getNum = (int) val;
                value = getNum + "";
            } else {
                value = val + "";

            }

        }


        return value;
    }

    public static String checkDigit(int number) {
        // Pads to two characters for zero-padded time parts: 5 gives "05" and 12 gives "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first decode only fills outWidth and outHeight without allocating pixels; the second
        // decode uses the computed sample size. Skipping the first pass would leave the dimensions
        // at their defaults and the sample size at 1.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res,resId,options);
    }

    //calculate insamplesize
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight){
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if(height > reqHeight || width > reqWidth){
            // Each ratio is rounded and the smaller one is used so that neither side drops below
            // its requested size by much. A 2000x1000 image with a 500x500 request gives
            // round(2000/500)=4 and round(1000/500)=2, so 2. A ratio that rounds to 0 is treated
            // as 1 by BitmapFactory.
            final int halfHeight = Math.round((float)height / (float)reqHeight);
            final int halfWidth = Math.round((float)width / (float)reqWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;

        }
        return inSampleSize;
    }

    public static ArrayList<Weekdays> getListOfWeek() {
        ArrayList<Weekdays> daysystem = new ArrayList<>();
        Calendar thisWeek = Calendar.getInstance();
        // Moves the calendar to Monday of the current week; the loop then steps one day at a time,
        // giving seven entries from Monday to Sunday.
        thisWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        SimpleDateFormat formatter = new SimpleDateFormat("EEEE yyyy-MM-dd", Locale.US);
        for (int i = 0; i < 7; i++) {
            Weekdays weekdays = new Weekdays();
            String stringDate = formatter.format(thisWeek.getTime());
            String dateTag = formatter.format(thisWeek.getTime());
            Log.i("dateTag", dateTag);

            thisWeek.add(Calendar.DAY_OF_WEEK, 1);
            // The formatted text is "<day name> <yyyy-MM-dd>", so part 0 is the English day name
            // and part 1 is the date. The calendar has already advanced, but stringDate was
            // captured before the add.
            String splitSingleWeekArray[] = stringDate.split(" ");
            String dateTextInString = splitSingleWeekArray[1];
            String dayOfWeek = splitSingleWeekArray[0];
            weekdays.setDates(dateTextInString);
            weekdays.setDays(dayOfWeek);
            daysystem.add(weekdays);
        }
        Log.i("weekList", "" + daysystem);
        return daysystem;
    }

    public final static boolean isValidEmail(CharSequence target) {
        // Null and empty input return false before the platform email pattern is applied.
        if (target == null)
            return false;
        if(target.length() == 0)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static String getExtension(String path) {
        // Splits on a literal dot: "photo.final.jpg" gives "jpg". A path with no dot returns the
        // whole path.
        String[] egg = path.split("\\.");
        String lastS = egg[egg.length - 1];
        Log.d("TAG", path + " \n" + lastS);
        return lastS;
    }

    /**
     * Copies the content behind uri to a new file in the app's cache and returns its path, or the
     * literal "Not found" if it can't be read.
     */
    public static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "Not found";
            }
            // The temp file always gets a .jpg suffix whatever the source content is.
            // createTempFile picks a unique name, so repeated calls never overwrite each other.
            File out = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream. Only IOException, including
            // the FileNotFoundException thrown when the uri cannot be opened, is turned into "Not
            // found".
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "Not found";
        } finally {
            // Both streams are closed here on every path, including the early return and the error
            // return. A failure closing the input skips closing the output.
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
