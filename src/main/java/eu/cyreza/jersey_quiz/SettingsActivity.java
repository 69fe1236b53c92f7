/*
 * Lets the user turn sound on or off and reset progress. The switch starts from the stored
 * enable_sound flag, which defaults to true. Each change saves the flag and then sends a user
 * record to the remote service. The reset button opens a yes/no dialog, and only yes calls
 * resetMod1Levels.
 */
package eu.cyreza.jersey_quiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import eu.cyreza.jersey_quiz.networking.TrikotAPI;
import eu.cyreza.jersey_quiz.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SettingsActivity extends BaseActivityWithToolbar implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = SettingsActivity.class.getSimpleName();


    @Bind(R.id.sw_sound)
    Switch swSound;

    @Bind(R.id.btn_reset)
    Button btnReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ButterKnife.bind(this);

        setupToolbar();

        // The checked state is set before the listener is attached, so loading the stored value
        // neither saves it again nor sends a request.
        swSound.setChecked(Utils.getBooleanForKey(mContext, "enable_sound", true));
        swSound.setOnCheckedChangeListener(this);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.reset_data_title)
                        .setMessage(R.string.reset_data_description)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                resetMod1Levels();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                            // No action is needed; the dialog closes by itself.
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /* switch change listener */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == swSound) {
            // The flag is stored before the request is made, so it stays saved whatever happens to
            // the request.
            Utils.saveBooleanForKey(mContext, "enable_sound", isChecked);
            updateSettings();
        }
    }

    public void updateSettings() {
        // Every property is a fixed string, so the body is the same on every call and does not
        // carry the switch's state.
        JsonObject jsonUser = new JsonObject();

        jsonUser.addProperty("lng", "de");
        jsonUser.addProperty("sound", "3");
        jsonUser.addProperty("os", "Android");
        jsonUser.addProperty("token", "xyrwrqeqwewqewqe");
        jsonUser.addProperty("push", "0");
        jsonUser.addProperty("tablet", "0");
        jsonUser.addProperty("app_version", "201602");
        jsonUser.addProperty("type", "1");
        jsonUser.addProperty("app_starts", "1");
        jsonUser.addProperty("points", "50");

        // The JSON text is sent as a text/plain body, not with a JSON media type.
        RequestBody body = RequestBody.create(
                MediaType.parse("text/plain"),
                jsonUser.toString());

        Call<ResponseBody> call = TrikotAPI.getService().addUser(body);
        // enqueue runs the call in the background and returns at once. A response only logs its
        // HTTP status code, and a failure is dropped without action.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                Log.i(TAG, "code: " + response.code());
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
