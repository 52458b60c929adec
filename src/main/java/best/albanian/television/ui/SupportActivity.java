/*
 * Feedback form with title and message fields; its submit button is wired to SupportClickListener.
 * sendFeedback builds a JSON mail body from the inputs and stored preferences. It POSTs the body
 * through a SupportHeadersRequest, using Volley, to the URL stored under "requestMailURL". The
 * result goes to SupportSuccessListener or SupportErrorListener, both of which hold the activity;
 * clearForm empties both inputs.
 */
package best.albanian.television.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import best.albanian.television.R;

import app.ui.listeners.SupportErrorListener;
import app.ui.listeners.SupportHeadersRequest;
import app.ui.listeners.SupportSuccessListener;
import app.ui.listeners.SupportClickListener;
import melterio.StoreHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportActivity extends AppCompatActivity {

    public TextInputEditText titleInput;
    public TextInputEditText messageInput;
    public MaterialButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        Toolbar toolBar = findViewById(R.id.licences2);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("");

        titleInput = findViewById(R.id.tvFeedbackTitle);
        messageInput = findViewById(R.id.tvFeedbackMessage);
        submitButton = findViewById(R.id.btnSubmit);

        submitButton.setOnClickListener(new SupportClickListener(this));
    }

    /**
     * Both inputs are read at the moment of the call, so the text sent is whatever is on screen
     * then.
     */
    public static void sendFeedback(SupportActivity activity) {
        String improve = "Improve At";
        String support = "Support For";

        Context context = activity.getApplicationContext();

        // A new request queue is created for every send, built from the application context rather
        // than the activity.
        RequestQueue queue = Volley.newRequestQueue(context);

        // Body layout: "personalizations" holds one entry with a single "to" address (email and
        // name from stored preferences) and the subject resource. "content" holds one text/plain
        // item, and "from" holds an email taken from a string resource.
        JSONObject requestObj = new JSONObject();
        try {
            JSONArray personalization = new JSONArray();
            JSONObject pers = new JSONObject();

            JSONArray toAddress = new JSONArray();
            JSONObject to = new JSONObject();
            to.put("email", StoreHelper.getStringPreference(activity,"paramToEmail"));
            to.put("name", StoreHelper.getStringPreference(activity,"paramToName"));
            toAddress.put(to);
            pers.put("to", toAddress);
            pers.put("subject", activity.getString(R.string.support_subject));
            personalization.put(pers);
            requestObj.put("personalizations", personalization);

            JSONArray contents = new JSONArray();
            JSONObject cont = new JSONObject();
            cont.put("type", "text/plain");
            // Example: title "Crash" and message "on start" produce the value "Improve At:
            // Crash\nSupport For: on start".
            String titleMessage = String.format("%s: %s", improve, activity.titleInput.getText().toString());
            String bodyMessage = String.format("%s: %s", support, activity.messageInput.getText().toString());
            cont.put("value", titleMessage + "\n" + bodyMessage);
            contents.put(cont);
            requestObj.put("content", contents);

            JSONObject from = new JSONObject();
            from.put("email", activity.getString(R.string.from_email));
            requestObj.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestURL = StoreHelper.getStringPreference(activity,"requestMailURL");
        SupportSuccessListener successListener = new SupportSuccessListener(activity);
        SupportErrorListener errorListener = new SupportErrorListener(activity);
        // Besides the method, URL, body and both listeners, the request also receives the
        // activity.
        SupportHeadersRequest mailRequest = new SupportHeadersRequest(activity,
                Request.Method.POST, requestURL, requestObj, successListener, errorListener);

        queue.add(mailRequest);
    }

    public void clearForm() {
        titleInput.setText("");
        messageInput.setText("");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
