/*
 * Lists tips fetched as JSON and lets the user send a tip request. On start, and on each
 * pull-to-refresh, Refresh downloads the list when a network is available. It fills arrayOfList
 * for the adapter and the parallel idArray and arrayTitle, which a tap on an item uses to open
 * All_Offer_Details with the tips color. The FAB morphs into a sheet holding a text field. Submit
 * closes the sheet, sends the text through postRequest, and shows a toast for the server's answer.
 * Back closes an open sheet before leaving the screen.
 */
package brasano.simmanager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.konifar.fab_transformation.FabTransformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.Item;
import tools.Utils;

public class Tips_and_Tricks extends AppCompatActivity {
    /**
     * The code uses the FAB's visibility as the sheet state: visible means the sheet is closed,
     * hidden means it is open.
     */
    FloatingActionButton fab = null;
    View sheet,overlay;
    EditText requestText;
    Button submitButton;
    /**
     * This backing list is shared with objAdapter. Refresh only appends to it, so callers must
     * clear it first to avoid duplicate rows.
     */
    List<Item> arrayOfList;
    Tips_Adapter objAdapter;
    ListView listView;
    private static final String ID = "id";
    private static final String TITLE = "title";
    JSONObject objJson;
    /**
     * idArray and arrayTitle are rebuilt by each Refresh and match arrayOfList index for index,
     * which the item click relies on.
     */
    String[] idArray,arrayTitle,arrays,arrayDate;
    ImageView img;
    private static final String ARRAY_NAME = "tips";
    String rssFeed;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown only when there is no network; every completed Refresh hides it again.
     */
    TextView error_loading;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_and__tricks);
        final InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sheet = findViewById(R.id.sheet);
        overlay = findViewById(R.id.overlay);
        fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fab.getVisibility() == View.VISIBLE)
                    FabTransformation.with(fab).setOverlay(overlay).transformTo(sheet);
            }
        });
        overlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(fab.getVisibility() != View.VISIBLE)
                    FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
            }
        });
        //swipeRefresh

        rssFeed = "http://apps.simservice.example/sim_service/tips_list.php?code=smbd";

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshBl);
        img = (ImageView) findViewById(R.id.offer_image_on_bl);
        error_loading = (TextView)findViewById(R.id.cantLoadText);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.orange,
                R.color.green, R.color.blue,R.color.lime,R.color.brown);
        // Posting defers the first load until the view is attached, so the spinner from
        // setRefreshing(true) is visible. It also means the load runs after onCreate has created
        // arrayOfList below.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);

                if (Utils.isNetworkAvailable(Tips_and_Tricks.this)) {
                    new Refresh().execute(rssFeed);
                } else {
                    Toast.makeText(Tips_and_Tricks.this.getApplicationContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    error_loading.setVisibility(View.VISIBLE);

                }
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(Tips_and_Tricks.this)){
                    // objAdapter is always set once the list has items, because
                    // setAdapterToListview runs after every non-empty response, even one that
                    // fails to parse partway. Notifying the adapter empties the view at once while
                    // the new request runs.
                    if (!arrayOfList.isEmpty()) {
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }
                    new Refresh().execute(rssFeed);
                }
                else {
                    Toast.makeText(Tips_and_Tricks.this.getApplicationContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    error_loading.setVisibility(View.VISIBLE);
                }
            }
        });
        listView = (ListView)findViewById(R.id.list_on_offer);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent go = new Intent(getApplicationContext(),All_Offer_Details.class);
                go.putExtra("title", arrayTitle[i]);
                go.putExtra("id",idArray[i]);
                go.putExtra("color","7B1FA2");
                startActivity(go);
            }
        });
        //submit button
        arrayOfList = new ArrayList<Item>();
        requestText = (EditText)findViewById(R.id.postName);
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reqText = requestText.getText().toString();
                inputMethodManager.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
                // Only an exactly empty string is rejected; text made only of spaces, such as " ",
                // is still sent.
                if(!reqText.contentEquals("")){
                    if (Utils.isNetworkAvailable(Tips_and_Tricks.this)){
                        // The sheet is closed before the request is sent, so the progress dialog
                        // appears over the list.
                        FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
                        // The text is URL-encoded so spaces, '&' or '#' stay inside the text
                        // parameter.
                        String url = "http://apps.simservice.example/sim_service/request.php?text="+Uri.encode(reqText);
                        new postRequest().execute(url);

                    } else {
                        Toast.makeText(Tips_and_Tricks.this.getApplicationContext(), "Problem in Network connection", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(Tips_and_Tricks.this.getApplicationContext(), "Request can't be empty!",Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Each call builds a new adapter over the same arrayOfList, and objAdapter then points to it.
     */
    public void setAdapterToListview() {
        objAdapter = new Tips_Adapter(Tips_and_Tricks.this, R.layout.tips_list_style, arrayOfList);
        listView.setAdapter(objAdapter);
    }
    private class postRequest extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Tips_and_Tricks.this);
            progressDialog.show();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Submitting...\nPlease Wait");
        }

        @Override
        protected String doInBackground(String... params) {
            return Utils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // A null or empty body is treated as a failed connection.
            if(result != null && result.length() !=0) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is expected to look like {"news":[{"text":...}]}. A "text" of
                    // "true", "false" or "d" picks the toast; for example "d" shows "already
                    // submitted". Any other value shows nothing.
                    JSONArray jsonArray = jsonObject.getJSONArray("news");
                    arrays = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        if (objJson.getString("text").equals("true")) {
                            Toast.makeText(getApplicationContext(), "Successfully Submitted", Toast.LENGTH_SHORT).show();
                        } else if (objJson.getString("text").equals("false")) {
                            Toast.makeText(getApplicationContext(), "Error!!!", Toast.LENGTH_SHORT).show();
                        } else if (objJson.getString("text").equals("d")) {
                            Toast.makeText(getApplicationContext(), "This request has already submitted.", Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or missing keys are reported to the user as a connection
                    // failure.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getApplicationContext(),"Can't connect to the server!!!",Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // While the sheet is open, back only morphs it back into the FAB; the activity closes only
        // when the FAB is visible.
        if(fab.getVisibility() != View.VISIBLE)
            FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
        else {
            super.onBackPressed();
        }
    }

    class Refresh extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return Utils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner stops and the error text is hidden before parsing, on both success and
            // failure.
            swipeRefreshLayout.setRefreshing(false);
            error_loading.setVisibility(View.GONE);
            if(result != null && result.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is expected to look like {"tips":[{"id":...,"title":...}]}; each
                    // entry is added to arrayOfList and written to index i of the parallel arrays.
                    JSONArray jsonArray = jsonObject.getJSONArray(ARRAY_NAME);
                    arrays = new String[jsonArray.length()];
                    idArray = new String[jsonArray.length()];
                    arrayTitle = new String[jsonArray.length()];
                    arrayDate = new String[jsonArray.length()];



                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        Item objItem = new Item();
                        objItem.setId(objJson.getString(ID));
                        objItem.setTitle(objJson.getString(TITLE));
                        arrayOfList.add(objItem);
                        idArray[i] = objJson.getString(ID);
                        arrayTitle[i] = objJson.getString(TITLE);
                    }
                } catch (JSONException e) {
                    // Entries parsed before the error stay in arrayOfList, and the remaining slots
                    // of idArray and arrayTitle stay null.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();
                }
                // This runs even after a parse error, so any entries that were parsed are still
                // shown.
                setAdapterToListview();
            }else {
                // On an empty reply only the toast appears, because error_loading was already
                // hidden above.
                Toast.makeText(getApplicationContext(),"Can't connect to the server!!!",Toast.LENGTH_SHORT).show();
            }

        }
    }


}
