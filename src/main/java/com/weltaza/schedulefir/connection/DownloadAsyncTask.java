/*
 * Runs one network request off the main thread and hands either the parsed response or an error
 * message to a JsonCallback, tagged with processId. Each constructor stores its request settings,
 * optionally shows a ProcessDialog, and checks connectivity; two of them also check the stored
 * credentials. Only when those checks pass does it start itself with execute(); otherwise it
 * reports the error at once and dismisses the dialog. doInBackground picks a branch by httpVerb
 * and feeds the response text to ParserHelper; onPostExecute then routes the outcome through
 * onFinish. Because construction already calls execute(), callers must not call it again, since
 * AsyncTask rejects a second execute.
 */
package com.weltaza.schedulefir.connection;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.dialog.ProcessDialog;
import com.weltaza.schedulefir.helper.ParserHelper;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The result type is Object because it carries whatever ParserHelper.parserData returns; the task
 * takes no input parameters and reports no progress values.
 */
public class DownloadAsyncTask extends AsyncTask<Void, Void, Object> {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private String url;
    private String errorMessage = "";
    private JsonCallback jsonCallback;
    private int processId;
    private boolean showDialog;
    private ProcessDialog processDialog;
    private Object resultData;
    /**
     * Static, so setTimeDispley changes it for every instance at once; it starts at 2.
     */
    private static int timeLoad = 2;
    /**
     * Compared against the Utils.HTTP_VERB values in doInBackground. A value matching no branch
     * makes doInBackground return null while errorMessage stays empty, so onFinish reports a null
     * success.
     */
    private int httpVerb;
    /**
     * SOAP_ACTION and URL are set only by the SOAP constructor and are read only by the POST_IMAGE
     * branch.
     */
    private String SOAP_ACTION = "";
    private String URL = "";
    private SoapObject soapObject;
    private SoapPrimitive resultString;
    /**
     * Form fields used by the POST_PARAMETER, POST_GETLICH and POST_MYDTU branches; only the list
     * constructor sets them.
     */
    private List<NameValuePair> listParameter;
//    data post
    private JSONObject postData;

    public static void setTimeDispley(int timeDispley) {
        DownloadAsyncTask.timeLoad = timeDispley;
    }


    /**
     * SOAP constructor, paired with HTTP_VERB.POST_IMAGE; soapObject becomes the envelope body.
     */
    public DownloadAsyncTask(Context context, String serviceUrl, int processId, String soapAction, boolean showDialog,
                             JsonCallback jsonCallback, int httpVerb, SoapObject soapObject) {
        this.context = context;
        this.url = serviceUrl;
        this.processId = processId;
        this.showDialog = showDialog;
        this.jsonCallback = jsonCallback;
        this.httpVerb = httpVerb;
        this.soapObject = soapObject;
        URL = serviceUrl;
        SOAP_ACTION = soapAction;
        Utils.showLog(TAG, "Request URL: " + serviceUrl);
        // The dialog is shown before the checks so that every early-failure path below can dismiss
        // it; processDialog exists only when showDialog is true.
        if (showDialog) {
            processDialog = new ProcessDialog(context);
            processDialog.show();
        }
        if (!Utils.isConnectionAvailable(context)) {
            //alert to user checking your network
            if (jsonCallback != null) {
                jsonCallback.jsonError(context.getResources().getString(R.string.mes_no_connect_internet), processId);
            }
            if (processDialog != null && showDialog) {
                processDialog.dismiss();
            }
        } else {
            // Treats an empty stored username or password as not logged in and never starts the
            // request.
            if (Prefs.getUsername().equals("") || Prefs.getPassword().equals("")) {
                if (jsonCallback != null) {
                    jsonCallback.jsonError(context.getResources().getString(R.string.msg_please_login), processId);
                }
                if (processDialog != null && showDialog) {
                    processDialog.dismiss();
                }
            } else {
                // Starts the task: onPreExecute runs on the calling thread, then doInBackground
                // runs on a worker thread.
                execute();
            }

        }
    }


    /**
     * Form-parameter constructor; it performs the same connectivity and credential checks as the
     * SOAP one.
     */
    public DownloadAsyncTask(Context context, String serviceUrl, int processId, boolean showDialog,
                             JsonCallback jsonCallback, int httpVerb, List<NameValuePair> listParameter) {
        this.context = context;
        this.url = serviceUrl;
        this.processId = processId;
        this.showDialog = showDialog;
        this.jsonCallback = jsonCallback;
        this.httpVerb = httpVerb;
        this.listParameter = listParameter;

        Utils.showLog(TAG, "Request URL: " + serviceUrl);
        if (showDialog) {
            processDialog = new ProcessDialog(context);
            processDialog.show();
        }
        if (!Utils.isConnectionAvailable(context)) {
            //alert to user checking your network
            if (jsonCallback != null) {
                jsonCallback.jsonError(context.getResources().getString(R.string.mes_no_connect_internet), processId);
            }
            if (processDialog != null && showDialog) {
                processDialog.dismiss();
            }
        } else {
            if (Prefs.getUsername().equals("") || Prefs.getPassword().equals("")) {
                if (jsonCallback != null) {
                    jsonCallback.jsonError(context.getResources().getString(R.string.msg_please_login), processId);
                }
                if (processDialog != null && showDialog) {
                    processDialog.dismiss();
                }
            } else {
                execute();
            }
        }
    }

    //http verb POST
    public DownloadAsyncTask(Context context, String serviceUrl, int processId, boolean showDialog,
                             JsonCallback jsonCallback, int httpVerb, JSONObject postData, boolean isNeedLogin) {
        this.context = context;
        this.url = serviceUrl;
        this.processId = processId;
        this.showDialog = showDialog;
        this.jsonCallback = jsonCallback;
        this.httpVerb = httpVerb;
        Utils.showLog(TAG, "Request URL: " + serviceUrl);
        if (showDialog) {
            processDialog = new ProcessDialog(context);
            processDialog.show();
        }
        // With isNeedLogin true and postData null, this.postData stays null and the POST branch
        // later sends no body. With isNeedLogin false, postData is stored as given.
        if (isNeedLogin) {
            if (postData != null) {

                // Compares the raw serviceUrl before doInBackground rewrites it with
                // Utils.serverUrl. Only this endpoint gets the stored username and password added
                // to the JSON; if a put throws, this.postData stays null.
                if ("https://api.campus.example/ConnectService.asmx/getLich".equals(serviceUrl)) {
                    try {
                        postData.put("username", "" + Prefs.getUsername());
                        postData.put("password", "" + Prefs.getPassword());
                        this.postData = postData;
                        Log.i(TAG, "DownloadAsyncTask: credentials added to post data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    this.postData = postData;
                }
            }

        }else{
            this.postData=postData;
        }
        // Unlike the other two constructors, this one has no stored-credential check, so requests
        // without login still start.
        if (!Utils.isConnectionAvailable(context)) {
            //alert to user checking your network
            if (jsonCallback != null) {
                jsonCallback.jsonError(context.getResources().getString(R.string.mes_no_connect_internet), processId);
            }
            if (processDialog != null && showDialog) {
                processDialog.dismiss();
            }
        } else {
            execute();
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Every request passes here: the server setting points it at another machine.
        url = Utils.serverUrl(url);
        // URL is rewritten too because the SOAP branch sends to URL rather than url.
        URL = Utils.serverUrl(URL);
        if (httpVerb == Utils.HTTP_VERB.POST.getVal()) {
            BufferedReader bufferedReader = null;
            try {
                HttpPost httpPost = new HttpPost(Utils.formatParameter(url));
                // The body is the JSON text of postData, so it is labelled as JSON for every URL.
                if (Utils.serverUrl("https://api.campus.example/ConnectService.asmx/getLich").equals(url)) {
                    httpPost.setHeader("Content-type", "application/json");
                    httpPost.setHeader("Accept", "application/json");
                } else {
                    httpPost.setHeader("Content-type", "application/json");
                    httpPost.setHeader("Accept", "application/json");
                }
                HttpClient client = Utils.createHttpClient();
                if (postData != null) {
                    // The JSON text is sent as UTF-8. When postData is null, no entity is set and
                    // the POST goes out with an empty body.
                    StringEntity entity = new StringEntity(postData.toString(), "UTF-8");
                    httpPost.setEntity(entity);
                }
                HttpResponse response = client.execute(httpPost);
                // readLine drops line terminators, so a body of {"a":1 newline } is joined into
                // {"a":1} before parsing.
                bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                StringBuffer sb = new StringBuffer("");
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                resultData = sb.toString();
                // The object ParserHelper returns is what onPostExecute and then jsonCallback
                // receive; an exception thrown while parsing is reported as an unexpected error.
                return new ParserHelper().parserData(context, (String) resultData, processId);

            } catch (IOException e) {
                e.printStackTrace();
                // I/O failures, including timeouts, get the connection-timeout message, while any
                // other exception gets the generic one. Either way the method falls through to
                // return null, and onFinish then reports errorMessage.
                errorMessage = context.getResources().getString(R.string.alert_connection_timeout);
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = context.getString(R.string.alert_unexpected_error);
            } finally {
                try {
                    if (bufferedReader != null) {
                        // The reader may already be closed by the success path; calling close
                        // again on a closed BufferedReader has no effect.
                        System.gc();
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else if (httpVerb == Utils.HTTP_VERB.POST_PARAMETER.getVal()) {
            BufferedReader bufferedReader = null;
            try {
                HttpPost httpPost = new HttpPost(Utils.formatParameter(url));
                // The body is form-encoded, but the server is still asked for a JSON reply.
                httpPost.setHeader("Content-type", "application/x-www-form-urlencoded");
                httpPost.setHeader("Accept", "application/json");
                HttpClient client = Utils.createHttpClient();

                if (listParameter != null) {
                    // Parameters are encoded as UTF-8, for example name=a b becomes name=a+b. A
                    // null list sends no body.
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(listParameter, "UTF-8");
                    httpPost.setEntity(entity);
                }



                HttpResponse response = client.execute(httpPost);
                bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                StringBuffer sb = new StringBuffer("");
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                resultData = sb.toString();

                return new ParserHelper().parserData(context, (String) resultData, processId);

            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = context.getResources().getString(R.string.alert_connection_timeout);
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = context.getString(R.string.alert_unexpected_error);
            } finally {
                try {
                    if (bufferedReader != null) {
                        System.gc();
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else if (httpVerb == Utils.HTTP_VERB.POST_IMAGE.getVal()) {
            try {
                try {
                    //Creating SOAP envelope
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                    // dotNet makes ksoap2 shape the request the way .NET web services expect.
                    envelope.dotNet = true;

                    //Adding values to envelope
                    if (soapObject != null) {
                        envelope.setOutputSoapObject(soapObject);
                    }

                    //Creating HTTP transport object
                    HttpTransportSE httpTransport;
                    httpTransport = new HttpTransportSE(URL);
                    // The call blocks this worker thread until the SOAP response arrives or the
                    // transport throws.
                    httpTransport.call(SOAP_ACTION, envelope);

                    // The cast assumes a primitive reply; a complex reply throws
                    // ClassCastException, which the inner catch only logs.
                    resultString = (SoapPrimitive) envelope.getResponse();
                    Log.d(TAG, "doInBackground: " + resultString);


                    Log.i(TAG, "Result: " + resultString.toString());

                } catch (Exception e) {
                    Log.e(TAG, "Error: " + e.getMessage());
                }
                // a failed call leaves resultString null; that failure is reported below
                return new ParserHelper().parserData(context, resultString.toString(), processId);
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = context.getString(R.string.alert_unexpected_error);
            }

        } else if (httpVerb == Utils.HTTP_VERB.POST_GETLICH.getVal()) {
            HttpClient httpClient;
            HttpEntity httpEntity;
            String result = "";
            try {
                httpClient = Utils.createHttpClient();

                // Unlike the first two branches, url is not passed through Utils.formatParameter,
                // and no headers are set.
                HttpPost httpPost = new HttpPost(url);
                // No charset is given here, unlike POST_PARAMETER, which passes UTF-8 explicitly.
                httpPost.setEntity(new UrlEncodedFormEntity(listParameter));
                // Making HTTP Request
                HttpResponse response = httpClient.execute(httpPost);
                httpEntity = response.getEntity();

                if (httpEntity != null) {
                    // EntityUtils.toString keeps the body's line breaks, unlike the readLine loop.
                    // When there is no entity, the empty string is parsed.
                    result = EntityUtils.toString(httpEntity);
                }
                return new ParserHelper().parserData(context, result, processId);
            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = context.getResources().getString(R.string.alert_connection_timeout);
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = context.getString(R.string.alert_unexpected_error);
            }
        } else if (httpVerb == Utils.HTTP_VERB.POST_MYDTU.getVal()) {
            HttpClient httpClient;
            HttpEntity httpEntity;
            String result = "";
            try {
                httpClient = Utils.createHttpClient();

                HttpPost httpPost = new HttpPost(url);
                // Builds the same request as POST_GETLICH; only the httpVerb value that selects it
                // differs.
                httpPost.setEntity(new UrlEncodedFormEntity(listParameter));

                // Making HTTP Request
                HttpResponse response = httpClient.execute(httpPost);
                httpEntity = response.getEntity();
                if (httpEntity != null) {
                    result = EntityUtils.toString(httpEntity);
                }
                return new ParserHelper().parserData(context, result, processId);

            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = context.getResources().getString(R.string.alert_connection_timeout);
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = context.getString(R.string.alert_unexpected_error);
            }
        }
        // Reached after any catch has set errorMessage, or when httpVerb matches no branch.
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // processDialog is non-null here because every constructor creates it before calling
        // execute() whenever showDialog is true.
        if (showDialog) processDialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs on the main thread, so the callback and the dialog dismissal can touch the UI.
        onFinish(o);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Utils.showLog(TAG, "onCancelled");
    }

    private void onFinish(Object result) {
        if (jsonCallback != null) {
            // An empty errorMessage counts as success even when result is null. For example, an
            // unmatched httpVerb leads to jsonCallback(null, processId).
            if (errorMessage.equals("")) {
                jsonCallback.jsonCallback(result, processId);
            } else {
                jsonCallback.jsonError(errorMessage, processId);
            }
        }
        // The dialog is dismissed on both success and error, after the callback has run.
        if (showDialog)
            if (processDialog != null) {
                processDialog.dismiss();
            }

    }

    /**
     * Apache's HttpDelete cannot carry a body; extending HttpEntityEnclosingRequestBase with the
     * method name DELETE allows an entity to be attached.
     */
    class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase {
        public static final String METHOD_NAME = "DELETE";

        public String getMethod() {
            return METHOD_NAME;
        }

        public HttpDeleteWithBody(final String uri) {
            super();
            setURI(URI.create(uri));
        }

        public HttpDeleteWithBody(final URI uri) {
            super();
            setURI(uri);
        }

        public HttpDeleteWithBody() {
            super();
        }
    }
}
