/*
 * Lets a new user create an account. ButterKnife binds the form views, and both the keyboard
 * actions and the @OnClick handler lead into validarRegistrarUsuario, which checks the fields in a
 * fixed order and calls registrarUsuario only when every check passes. registrarUsuario builds a
 * UsuarioSesion from the form and device data, shows a non-cancelable loading dialog and runs
 * RegistroDeUsuarioTask. The task's callback dismisses the dialog and, on a result of 1, stores
 * the session locally, saves the referral code in shared preferences and closes the screen.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.RegistroDeUsuarioTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.dialog.DialogTerminoCondicion;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.CryptoUtils;
import com.seltabex.teguio.utils.InfoDeviceUtils;
import com.seltabex.teguio.utils.InternetUtils;
import com.seltabex.teguio.utils.RegExUtils;
import com.seltabex.teguio.utils.Utils;

public class ActivityRegistroUsuario extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.etUsuario)				EditText etUsuario;
	@BindView(R.id.etPassword)				EditText etPassword;
	@BindView(R.id.etConfirmacionPassword)	EditText etConfirmacionPassword;
	@BindView(R.id.ivOjo)					ImageView ivOjo;
	@BindView(R.id.ivOjo2)					ImageView ivOjo2;
	@BindView(R.id.tvTerminoCondicion)		TextView tvTerminoCondicion;
	@BindView(R.id.tvToolbarTexto)			TextView tvToolbarTexto;
	@BindView(R.id.llCancelar)				LinearLayout llCancelar;
	@BindView(R.id.rlTop)					RelativeLayout rlTop;
	@BindView(R.id.etCodigoInvitado)		EditText etCodigoInvitado;
	@BindView(R.id.cbCodigoInvitado)		CheckBox cbCodigoInvitado;
	@BindView(R.id.cbTerminoYCondicion)		CheckBox cbTerminoYCondicion;
	
	/**
	 * Loaded in init and replayed on an eye icon whenever its password field switches between
	 * masked and visible.
	 */
	Animation ivShow;

	/**Variables*/
	private boolean isPasswordHide = true;
	/**
	 * Like isPasswordHide does for etPassword, this is true while etConfirmacionPassword is masked
	 * and is flipped by each tap on ivOjo2.
	 */
	private boolean isRepetirPasswordHide = true;
	/**
	 * Follows the checked state of cbCodigoInvitado, set together with the code field's
	 * visibility.
	 */
	private boolean isCodigoInvitadoVisible = false;

	/**
	 * Created on the first registration attempt and reused on later ones, so repeated submits show
	 * the same dialog instead of stacking new ones.
	 */
	DialogCargando dialogCargando = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registro_usuario_v2);
		ButterKnife.bind(this);
		init();
	}

	private void init(){
		ivShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.iv_change);
		tvToolbarTexto.setText("Crear cuenta");
		llCancelar.setVisibility(View.VISIBLE);
		rlTop.setBackgroundResource(android.R.color.transparent);
		tvToolbarTexto.setVisibility(View.INVISIBLE);
		etUsuario.requestFocus();
		initClickListeners();
		initEditTextListeners();
		// Records this screen's EVENTANA value in Comun as the current window.
		Comun.setVentanaActual(EVENTANA.ACTIVITYREGISTROUSUARIO.getInt());
	}

	/**
	 * Sets up the keyboard action chain: Next moves from user to password to confirmation, and
	 * Done on either the confirmation or the invitation-code field submits the same way the button
	 * does. Returning true marks the action as handled; any other action id returns false and
	 * falls back to the default handling.
	 */
	private void initEditTextListeners(){
		etUsuario.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_NEXT){
					etPassword.requestFocus();
					return true;
				}
				return false;
			}
		});
		etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_NEXT){
					etConfirmacionPassword.requestFocus();
					return true;
				}
				return false;
			}
		});
		etConfirmacionPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
					validarRegistrarUsuario();
					return true;
				}
				return false;
			}
		});
		etCodigoInvitado.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
					validarRegistrarUsuario();
					return true;
				}
				return false;
			}
		});
	}

	private void initClickListeners(){
		etUsuario.setOnClickListener(this);
		etPassword.setOnClickListener(this);
	}

	@OnClick ({R.id.llCancelar,R.id.tvTerminoCondicion , R.id.ivOjo , R.id.ivOjo2 , R.id.llAtras,
			   R.id.cbCodigoInvitado , R.id.btRegistrarUsuario , R.id.rlContenedorRegistro})
	public void setOnClick(View view){
		switch (view.getId()){
			case R.id.llCancelar:
				// Cancel only closes this screen, returning to whatever lies below it, while
				// llAtras explicitly opens ActivityLogin before finishing.
				finish();
				break;
			case R.id.llAtras:
				startActivity(new Intent(this,ActivityLogin.class));
				finish();
				break;
			case R.id.rlContenedorRegistro:
				// Tapping the background container dismisses the soft keyboard.
				Utils.toHideSoftKeyboard(this);
				break;
			case R.id.tvTerminoCondicion:
				DialogTerminoCondicion dialogTerminoCondicion = new DialogTerminoCondicion(this);
				dialogTerminoCondicion.show();
				break;
			case R.id.ivOjo:
				// With isPasswordHide true, a tap swaps in HideReturnsTransformationMethod to show
				// the text with the ic_svg_ver icon; with false it re-masks with
				// PasswordTransformationMethod and ic_svg_ocultar. The flag is flipped only after
				// both ternaries have read it, so both see the same state.
				etPassword.setTransformationMethod(isPasswordHide ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
				ivOjo.setImageDrawable(isPasswordHide ? getResources().getDrawable(R.drawable.ic_svg_ver) : getResources().getDrawable(R.drawable.ic_svg_ocultar));
				ivOjo.startAnimation(ivShow);
				isPasswordHide=!isPasswordHide;
				// Changing the transformation method can move the cursor, so it is placed back at
				// the end of the text.
				etPassword.setSelection(etPassword.length());
				break;
			case R.id.ivOjo2:
				etConfirmacionPassword.setTransformationMethod(isRepetirPasswordHide ?
						HideReturnsTransformationMethod.getInstance() :
						PasswordTransformationMethod.getInstance());
				ivOjo2.setImageDrawable(isRepetirPasswordHide ?
						getResources().getDrawable(R.drawable.ic_svg_ver) :
						getResources().getDrawable(R.drawable.ic_svg_ocultar));
				ivOjo2.startAnimation(ivShow);
				isRepetirPasswordHide = !isRepetirPasswordHide;
				etConfirmacionPassword.setSelection(etConfirmacionPassword.length());
				break;
			case R.id.cbCodigoInvitado:
				// The checkbox has already toggled by the time the click arrives, so isChecked
				// gives the new state. Checked shows the code field and opens the keyboard on it;
				// unchecked hides the field and closes the keyboard.
				if (cbCodigoInvitado.isChecked()){
					isCodigoInvitadoVisible = true;
					etCodigoInvitado.setVisibility(View.VISIBLE);
					Utils.toShowSoftKeyboard(this, etCodigoInvitado);
				}
				else {
					isCodigoInvitadoVisible = false;
					etCodigoInvitado.setVisibility(View.GONE);
					Utils.toHideSoftKeyboard(this);
				}
				break;
			case R.id.btRegistrarUsuario:
				validarRegistrarUsuario();
				break;
		}
	}

	/**
	 * Hides the keyboard first, then the first failing check shows its toast and ends the method,
	 * so at most one message appears per attempt. The user name is trimmed before the empty and
	 * pattern checks, but the passwords are compared untrimmed, so " abc" and "abc" count as
	 * different.
	 */
	private void validarRegistrarUsuario(){
		Utils.toHideSoftKeyboard(this);
		if (etUsuario.getText().toString().trim().equals("")) {
			new Utils().toast("Ingrese usuario",this);
			etUsuario.requestFocus();
		}
		else if (!RegExUtils.TEXT_LETRAS_NUMEROS_MIN_5_MAX_15.matcher(etUsuario.getText().toString().trim()).matches()) {
			new Utils().toast("Usuario : Mínimo 5 caracteres , solo letras y/o números",this);
		}
		else if (etPassword.getText().toString().equals("")) {
			new Utils().toast("Ingrese contraseña",this);
			etPassword.requestFocus();
		}
		else if (etConfirmacionPassword.getText().toString().equals("")) {
			new Utils().toast("Repita la contraseña",this);
			etConfirmacionPassword.requestFocus();
		}
		else if (!etPassword.getText().toString().equals(etConfirmacionPassword.getText().toString())) {
			new Utils().toast("No coincide contraseña",this);
			etConfirmacionPassword.requestFocus();
		}else if (!cbTerminoYCondicion.isChecked()) {
			new Utils().toast("Acepte los terminos y condiciones",this);
		}else if (cbCodigoInvitado.isChecked()){
			if (etCodigoInvitado.getText().toString().equals(""))
				new Utils().toast("Ingrese el código",this);
			else
				registrarUsuario();
		}else {
			registrarUsuario();
		}
	
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.etUsuario:
				break;
		}
	}

	/**
	 * Within this screen it is called only from validarRegistrarUsuario once all checks pass. The
	 * dialog is non-cancelable, so it stays up until the task's callback dismisses it.
	 */
	public void registrarUsuario(){
		if (dialogCargando == null) {
			dialogCargando = new DialogCargando(this);
			dialogCargando.setCancelable(false);
			dialogCargando.show();
		}
		else dialogCargando.show();

		UsuarioSesion usuarioSesion = new UsuarioSesion();
		usuarioSesion.setUserName(etUsuario.getText().toString().trim());
		// The code is sent only while the checkbox is checked; otherwise an empty string is sent,
		// even if text remains in the hidden field.
		usuarioSesion.setCodigoInvitado(cbCodigoInvitado.isChecked() ? etCodigoInvitado.getText().toString() : "");
		// The password field receives the output of CryptoUtils.sha1 applied to the typed text,
		// not the text itself.
		usuarioSesion.setPassword(new CryptoUtils().sha1(etPassword.getText().toString()));
		usuarioSesion.setMacAddress(InternetUtils.getMACAddress());
		usuarioSesion.setVersionDispositivo(Build.VERSION.RELEASE);
		usuarioSesion.setModeloTelefono(InfoDeviceUtils.getInformation());
		usuarioSesion.setImei("0");
		usuarioSesion.setVersionAplicativo(new Utils().getVersion(this,2));
		usuarioSesion.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
		usuarioSesion.setTipoPerfil(ActivityLogin.TIPO_SELTABEX);
		usuarioSesion.setSesionActiva(1);

		// The dialog is dismissed before either branch runs, so after a failed registration the
		// form stays open for another attempt.
		RegistroDeUsuarioTask registroDeUsuarioTask = new RegistroDeUsuarioTask(this,usuarioSesion, (resultado, mensaje, usuarioSesion1) -> {
			dialogCargando.dismiss();
			if (resultado == 1){
				// On a result of 1, the session returned by the task, not the one built above, is
				// stored through UsuarioSesionDAO, and its referral code is saved in SPF before
				// the screen closes.
				new UsuarioSesionDAO(this).insertarUsuarioSesion(usuarioSesion1);
				new Utils().toast(mensaje,this);
				SPF.getInstance(this).guardarKeyCodigoReferido(usuarioSesion1.getCodigoReferido());
				finish();
			}else {
				new Utils().toast(mensaje,this);
			}
		});
		registroDeUsuarioTask.execute();
	}
}
