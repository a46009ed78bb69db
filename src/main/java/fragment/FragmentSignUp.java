/*
 * Registration screen for the game: the user fills in name, email, mobile and a password twice,
 * the input is checked, and then the account is created in three steps. First, Firebase Auth makes
 * the email/password account. Once that succeeds, a UserData record goes under the new user's uid
 * in the users_snake_ladder database node. The same details are then posted to the game backend
 * through Retrofit. A device messaging token is fetched when the view is created, and sign-up only
 * goes ahead once that token is non-null and non-empty. Offline taps open a retry dialog instead.
 */
package fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import belletia.snakeladderonline.android.R;
import belletia.snakeladderonline.android.SignInUpScreen;

import model.RegisterModel;
import model.UserData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Apiclient;
import util.SnakeLadderAPI;
import util.Utils;

public class FragmentSignUp extends Fragment implements View.OnClickListener {
    private FirebaseAuth auth;
    private ProgressDialog loading;
    private TextView send_request;
    /**
     * Filled from the inputs on each send tap; the async auth and backend callbacks read these
     * fields when they run, not copies taken at tap time.
     */
    private String StredtName = "",StredtEmail = "", StredtPassword = "", StredtCPassword = "",StredtMobile = "";
    private EditText edtName,edtEmail,edtPassword,edtCPassword,edtMobile;
    private Call<RegisterModel> call;
    private NestedScrollView relativeMain;

    /**
     * Starts as "" and is replaced by the instance-ID token, which can be null; onClick treats
     * null and "" as separate not-ready cases.
     */
    private String StrDeviceToken = "";
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private UserData mGameUsers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_signup, null);
        FetchXMLId(view);
        try {
            auth = FirebaseAuth.getInstance();
            mFirebaseInstance = FirebaseDatabase.getInstance();
            StrDeviceToken = FirebaseInstanceId.getInstance().getToken();
            FirebaseMessaging.getInstance().subscribeToTopic("snakeladder_online");
        } catch (Exception e) {
            StrDeviceToken = "";
        }
        //get users reference in firebase database
        mFirebaseDatabase = mFirebaseInstance.getReference("users_snake_ladder");
        // Writes this fixed text into the node every time the view is created, replacing whatever
        // the node held.
        mFirebaseInstance.getReference("scrore_details").setValue("Realtime Database");
        send_request.setOnClickListener(this);
        return view;
    }

    private void FetchXMLId(View view) {
        edtName = view.findViewById(R.id.edtName);
        edtEmail = view.findViewById(R.id.edtEmail);
        edtPassword = view.findViewById(R.id.edtPassword);
        edtCPassword = view.findViewById(R.id.edtCPassword);
        edtMobile = view.findViewById(R.id.edtMobile);
        relativeMain = view.findViewById(R.id.relativeMain);
        send_request = view.findViewById(R.id.send_request);
    }

    @Override
    public void onClick(View v) {
        // send_request is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.send_request:
                StredtName = edtName.getText().toString();
                StredtEmail = edtEmail.getText().toString();
                StredtMobile = edtMobile.getText().toString();
                StredtPassword = edtPassword.getText().toString();
                StredtCPassword = edtCPassword.getText().toString();
                // The checks run in order, and the first one that fails shows its message and ends
                // the tap. For example, name "A" with email "" gives "Enter Email *". The length
                // test runs on the confirm copy only after it has matched the password:
                // "abc12"/"abc12" passes the match but fails because 5 < 6.
                if (StredtName.equalsIgnoreCase("")) {
                    Utils.ShowSnakBar("Enter Name *", relativeMain, getActivity());
                } else if (StredtEmail.equalsIgnoreCase("")) {
                    Utils.ShowSnakBar("Enter Email *", relativeMain, getActivity());
                } else if (StredtMobile.equalsIgnoreCase("")) {
                    Utils.ShowSnakBar("Enter Mobile *", relativeMain, getActivity());
                } else if (StredtPassword.equalsIgnoreCase("")) {
                    Utils.ShowSnakBar("Enter Password *", relativeMain, getActivity());
                } else if (!StredtPassword.equals(StredtCPassword)) {
                    Utils.ShowSnakBar("Password must be same ! *", relativeMain, getActivity());
                } else if (StredtCPassword.length() < 6) {
                    Utils.ShowSnakBar("Password to be short ! *", relativeMain, getActivity());
                } else if (StrDeviceToken == null) {
                    try {
                        StrDeviceToken = FirebaseInstanceId.getInstance().getToken();
                        FirebaseMessaging.getInstance().subscribeToTopic("snakeladder_online");
                    } catch (Exception e) {
                        StrDeviceToken = "";
                    }
                    Utils.showToastShort("SignUp error. Try again..", getActivity());
                } else if (StrDeviceToken.equalsIgnoreCase("")) {
                    try {
                        StrDeviceToken = FirebaseInstanceId.getInstance().getToken();
                        FirebaseMessaging.getInstance().subscribeToTopic("snakeladder_online");
                    } catch (Exception e) {
                        StrDeviceToken = "";
                    }
                    Utils.showToastShort("SignUp error. Try again..", getActivity());
                } else {
                    // Only a network check separates a fully valid form from the account calls;
                    // offline input stays in the fields for the dialog's retry.
                    if (Utils.isNetworkAvailable(getActivity())) {
                        Utils.hideKeyboard(getActivity());
                        FirebaseSignUPProcess();
                    } else {
                        ShowNodatFoundDialog();
                    }
                }
                break;
        }
    }

    private void FirebaseSignUPProcess() {
        // Not cancelable by the user, so it stays up until an auth failure, a backend response or
        // a backend failure dismisses it.
        loading = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        // The confirm-password text is used as the password; it already equals the first entry by
        // this point. The listener is tied to the activity, so it is dropped when that activity
        // stops.
        auth.createUserWithEmailAndPassword(StredtEmail, StredtCPassword).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    Utils.showToastShort("Authentication failed. Please try again !", getActivity());
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                } else {
                    // A new user starts with 0 beside the email, name, device token and mobile.
                    mGameUsers = new UserData(StredtEmail, StredtName, 0, StrDeviceToken, StredtMobile);
                    auth = FirebaseAuth.getInstance();
                    // After a successful create, getCurrentUser is the new account. The database
                    // write is not awaited, so the backend call below starts at the same time.
                    mFirebaseDatabase.child(auth.getCurrentUser().getUid()).setValue(mGameUsers);
                    //register the user on the backend as well
                    SnakeLadderAPI itemAPI = Apiclient.getClient().create(SnakeLadderAPI.class);
                    // Sends the same details and password that went to Firebase; a backend
                    // rejection does not undo the Auth account or the database record.
                    call = itemAPI.SignupCall(StredtEmail, StredtName, StrDeviceToken, StredtMobile, StredtCPassword);
                    call.enqueue(new Callback<RegisterModel>() {
                        @Override
                        public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                            try {
                                if (loading != null && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                // A status of "1" counts as success and switches the screen's tab.
                                // A null body or text throws here, and the catch tells the user.
                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                    // Static call on the host screen, so it does not go through
                                    // this fragment's activity reference.
                                    SignInUpScreen.Settab();
                                } else {
                                    Utils.showToastShort(response.body().getText().trim(), getActivity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showToastShort("Something went wrong, try again !", getActivity());
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterModel> call, Throwable t) {
                            // A cancelled call shows no message.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                if (loading != null) {
                                    loading.dismiss();
                                }
                                Utils.showToastShort("Something went wrong, try again !",
                                        getActivity());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Offline prompt. Its retry button checks the network again and, if connected, calls
     * FirebaseSignUPProcess with the values already stored from the last tap, skipping validation.
     * The dialog closes whether or not the retry started.
     */
    private void ShowNodatFoundDialog() {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_nodata_found);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Only an outside touch is blocked; the back key can still close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            TextView txtDialogRetryOk = dialog.findViewById(R.id.txtDialogRetryOk);
            txtDialogRetryOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        FirebaseSignUPProcess();
                    } else {
                        Utils.showToastShort("Internet not connected, Try again!", getActivity());
                    }
                    // Runs after either branch, so a retry while still offline shows a toast and
                    // closes the dialog.
                    dialog.dismiss();
                }
            });
            // Any exception while building the dialog is swallowed, and no dialog appears.
            dialog.show();
        } catch (Exception e1) {
        }
    }
}
