/*
 * Shows a login form and keeps track of which server request is outstanding. onCreate inflates the
 * login layout into the root view and hides the confirm row. onClick uses that row's visibility to
 * switch between register mode and login, and calls doLogin when both fields are filled.
 * currentRequest is set before each executeRequest, so the shared parseResponse callback knows how
 * to read the reply. A successful login chains into prepareSettings, which requests the country
 * list.
 */
package com.elletro.free.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.elletro.free.R;
import com.elletro.free.common.BaseWebActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

public class Settings extends BaseWebActivity implements View.OnClickListener {

	private static final int REQUEST_TYPE_LOGIN = 0;
	private static final int REQUEST_TYPE_GETCOUNTRIES = 1;
	/**
	 * -1 means no request has been sent yet, and parseResponse ignores any reply in that state.
	 */
	private int currentRequest = -1;

	protected void prepareSettings() {

		// Set before executeRequest so the reply is read as the country list.
		currentRequest = REQUEST_TYPE_GETCOUNTRIES;
		requestParameters = "action=getCountries";
		executeRequest();
	}

	protected void parseResponse(ArrayList<String> responseItems) {

		if (currentRequest == REQUEST_TYPE_LOGIN) {
			// A login reply must have exactly two tokens: a status flag and a message. "0" shows
			// the message and "1" fetches countries. Any other flag does nothing.
			if (responseItems.size() != 2) {
				Toast error = Toast.makeText(context, "Error logging in. Service malfunction.", Toast.LENGTH_SHORT);
				error.show();
			}

			else if (responseItems.get(0).equals("0")) {
				Toast error = Toast.makeText(context, responseItems.get(1), Toast.LENGTH_SHORT);
				error.show();
			}

			else if (responseItems.get(0).equals("1")) {

				// Login OK, fetch the country list.
				prepareSettings();

			}
		}

		else if (currentRequest == REQUEST_TYPE_GETCOUNTRIES) {

			for (int i = 0; i < responseItems.size(); i++) {
				if (responseItems.get(i).equals("country")) {

				}
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to rootView, so its layout params come from
		// addView.
		View loginView = layoutInflater.inflate(R.layout.login, null);
		LinearLayout rootView = (LinearLayout) findViewById(R.id.LinearLayout01);
		rootView.addView(loginView);
		// The confirm row starts hidden; its visibility later serves as the register-mode flag.
		rootView.findViewById(R.id.TableRow03).setVisibility(View.INVISIBLE);
		Button registerButton = (Button) findViewById(R.id.RegisterButton);
		registerButton.setOnClickListener(this);
		Button loginButton = (Button) rootView.findViewById(R.id.LoginButton);
		loginButton.setOnClickListener(this);

	}

	private void doLogin() {

		// Marks the outstanding request as a login before it is sent, so parseResponse applies the
		// two-token login rules.
		currentRequest = REQUEST_TYPE_LOGIN;
		EditText emailEdit = (EditText) findViewById(R.id.EmailEdit);
		EditText passwordEdit = (EditText) findViewById(R.id.PasswordEdit);

		requestParameters = "action=login" + "&email=" + URLEncoder.encode(emailEdit.getText().toString())
				+ "&password=" + URLEncoder.encode(passwordEdit.getText().toString());

		executeRequest();
	}

	public void onClick(View v) {

		TableRow confirmRow = (TableRow) findViewById(R.id.TableRow03);
		Boolean isConfirmShowing = confirmRow.getVisibility() == View.VISIBLE;

		// The first Register tap reveals and focuses the confirm field and hides Login. A second
		// tap, with the row visible, only shows a toast.
		if (v.getId() == R.id.RegisterButton && !isConfirmShowing) {
			confirmRow.setVisibility(View.VISIBLE);
			EditText confirmEdit = (EditText) findViewById(R.id.ConfirmEdit);
			confirmEdit.requestFocus();
			Button loginButton = (Button) findViewById(R.id.LoginButton);
			loginButton.setVisibility(View.INVISIBLE);
		}

		else if (v.getId() == R.id.RegisterButton && isConfirmShowing) {

			Toast toaster = Toast.makeText(context, "Registering user", Toast.LENGTH_SHORT);
			toaster.show();
		}

		else if (v.getId() == R.id.LoginButton) {

			EditText emailEdit = (EditText) findViewById(R.id.EmailEdit);
			EditText passwordEdit = (EditText) findViewById(R.id.PasswordEdit);

			// Whitespace-only input counts as empty here, but doLogin sends the untrimmed text.
			if (emailEdit.getText().toString().trim().equals("") || passwordEdit.getText().toString().trim().equals("")) {
				Toast toaster = Toast.makeText(context, "Please enter email address and password!", Toast.LENGTH_SHORT);
				toaster.show();
			}

			else
				doLogin();
		}
	}
}
