/*
 * Lets the signed-in user review and edit their profile. On create and on every resume, the last
 * active session from UsuarioSesionDAO fills the form and locks the fields that already hold data;
 * pencil images unlock some of them again. Saving runs fvalidateActualizarUsuario, copies each
 * field into the session object and sends it through ActualizarUsuarioTask, which refreshes
 * FragmentUsuarioLogueado and closes the screen on success. The email button checks the address
 * through VerificarCorreoUsuarioTask before opening ActivityConfirmacionCorreo, and the phone
 * button hands off to ActivityActualizarNumero.
 */
package com.seltabex.teguio.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.PatternsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.ActualizarUsuarioTask;
import com.seltabex.teguio.asyntask.VerificarCorreoUsuarioTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentUsuarioLogueado;
import com.seltabex.teguio.utils.Utils;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

public class ActivityActualizarUsuario extends BaseActivity {

    @BindView(R.id.etNombre)
    EditText etNombre;
    @BindView(R.id.etApellido)
    EditText etApellido;
    @BindView(R.id.etApodo)
    EditText etApodo;
    @BindView(R.id.etCorreo)
    EditText etCorreo;
    /**
     * Bound to the layout id etNumero even though the field is named etNumeroTelefono.
     */
    @BindView(R.id.etNumero)
    EditText etNumeroTelefono;
    @BindView(R.id.etDni)
    EditText etDni;
    @BindView(R.id.etDireccion)
    EditText etDireccion;
    @BindView(R.id.etFechaNacimiento)
    EditText etFechaNacimiento;
    @BindView(R.id.btActualizarCorreo)
    Button btActualizarCorreo;
    @BindView(R.id.btActualizarNumero)
    Button btActualizarNumero;
    @BindView(R.id.etCodigoConfirmacion)
    EditText etCodigoConfirmacion;
    @BindView(R.id.ivEnableNombre)
    ImageView ivEnableNombre;
    @BindView(R.id.ivEnableApellido)
    ImageView ivEnableApellido;
    @BindView(R.id.ivEnableDni)
    ImageView ivEnableDni;
    @BindView(R.id.ivEnableDireccion)
    ImageView ivEnableDireccion;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    /**
     * Loading dialog used only during the email check; it is created on first use and reused after
     * that.
     */
    private DialogCargando dialogCargando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualizar_usuario);
        // Must follow setContentView, because the views are looked up in the layout it inflated;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText("Actualizar Cuenta");
        desabilitarCamposConDatosRegistrados();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running again on resume reloads every field from the stored session, so unsaved edits
        // and fields unlocked with the pencil images are reset whenever the screen returns to the
        // front. On first start this follows the call in onCreate, so the form is filled twice.
        desabilitarCamposConDatosRegistrados();
    }
    @OnClick({R.id.btActualizarUsuario, R.id.btActualizarCorreo, R.id.btActualizarNumero, R.id.ivFechaNacimiento, R.id.llAtras})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.btActualizarUsuario:
                // The validator returns the literal string "true" when all checks pass and an
                // error message otherwise, so the result is compared as text, not as a boolean.
                String flag = fvalidateActualizarUsuario();
                if (flag.equals("true")) {
                    actualizarDatosUsuarios();
                } else {
                    new Utils().toast(flag, this);
                }
                break;
            case R.id.btActualizarCorreo:
                verficarCorreoElectronico();
                break;
            case R.id.btActualizarNumero:
                startActivity(new Intent(this, ActivityActualizarNumero.class));
                break;
            case R.id.ivFechaNacimiento:
                obtenerFecha();
                break;
            case R.id.llAtras:
                finish();
                break;
        }
    }

    @OnClick({R.id.ivEnableApellido, R.id.ivEnableDireccion, R.id.ivEnableDni, R.id.ivEnableNombre})
    public void onClickImageView(View view) {
        // Each pencil image hides itself and unlocks its field, then moves focus there with the
        // cursor after the existing text so editing can start at once.
        switch (view.getId()) {
            case R.id.ivEnableApellido:
                ivEnableApellido.setVisibility(View.GONE);
                etApellido.setEnabled(true);
                etApellido.requestFocus();
                etApellido.setSelection(etApellido.length());
                break;
            case R.id.ivEnableDireccion:
                ivEnableDireccion.setVisibility(View.GONE);
                etDireccion.setEnabled(true);
                etDireccion.requestFocus();
                etDireccion.setSelection(etDireccion.length());
                break;
            case R.id.ivEnableDni:
                ivEnableDni.setVisibility(View.GONE);
                etDni.setEnabled(true);
                etDni.requestFocus();
                etDni.setSelection(etDni.length());
                break;
            case R.id.ivEnableNombre:
                ivEnableNombre.setVisibility(View.GONE);
                etNombre.setEnabled(true);
                etNombre.requestFocus();
                etNombre.setSelection(etNombre.length());
                break;
        }
    }

    private void verficarCorreoElectronico() {
        String validate = validateCorreo();
        if (validate.equals("true")) {
            // The dialog is shown before the request and dismissed first thing in the callback, so
            // it closes whatever the result.
            if (dialogCargando == null) {
                dialogCargando = new DialogCargando(this);
            }
            dialogCargando.show();
            // Starts from the session object returned by the DAO, with only the email replaced;
            // that object is what the task sends.
            UsuarioSesion nuevoUSerSesion = new UsuarioSesionDAO(this).getUltimaSesionActiva();
            nuevoUSerSesion.setEmail(etCorreo.getText().toString());
            new VerificarCorreoUsuarioTask(nuevoUSerSesion, (code, message) -> {
                dialogCargando.dismiss();
                new Utils().toast(message, this);
                // Only code 1 goes on to the confirmation screen, carrying the new address and
                // action value 1; any other code just shows the returned message.
                if (code == 1) {
                    Intent intent = new Intent(this, ActivityConfirmacionCorreo.class);
                    intent.putExtra(ActivityConfirmacionCorreo.TAG_CORREO, nuevoUSerSesion.getEmail());
                    intent.putExtra(ActivityConfirmacionCorreo.TAG_ACCION, 1);
                    startActivity(intent);
                }
            }).execute();
        } else new Utils().toast(validate, this);
    }

    /**
     * Uses the same convention as fvalidateActualizarUsuario, "true" or an error text. Unlike
     * there, an empty address fails, because the email pattern does not match an empty string.
     */
    private String validateCorreo() {
        String validate = "true";
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(etCorreo.getText()).matches()) {
            validate = "Correo Inválido";
        }
        return validate;
    }

    private void actualizarDatosUsuarios() {
        // Starts from the stored session, so any values with no form field keep their contents.
        // Each editable value is then overwritten with what the form shows, disabled fields
        // included.
        UsuarioSesion nuevoUSerSesion = new UsuarioSesionDAO(this).getUltimaSesionActiva();
        nuevoUSerSesion.setNombre(etNombre.getText().toString());
        nuevoUSerSesion.setApellidos(etApellido.getText().toString());
        nuevoUSerSesion.setUserName(etApodo.getText().toString());
        nuevoUSerSesion.setEmail(etCorreo.getText().toString());
        nuevoUSerSesion.setNumeroTelefono(etNumeroTelefono.getText().toString());
        nuevoUSerSesion.setDni(etDni.getText().toString());
        nuevoUSerSesion.setDireccionUsuario(etDireccion.getText().toString());
        nuevoUSerSesion.setFechaNacimiento(etFechaNacimiento.getText().toString());

        // No loading dialog here. The callback shows the message, and only on code 1 tells the
        // FragmentUsuarioLogueado instance to reload its data before this screen closes.
        new ActualizarUsuarioTask(nuevoUSerSesion, (code, message) -> {
            new Utils().toast(message, this);
            if (code == 1) {
                FragmentUsuarioLogueado.getInstance().cargarDatosUsuario();
                finish();
            }
        }).execute();
    }

    /**
     * Valida todos los campos
     * true if correcto, in otro caso un String con el mensaje error
     */
    private String fvalidateActualizarUsuario() {

        // Checks run in order and the first failure wins. An empty field always passes, so only
        // fields the user filled in are tested. Example: nombre "Ana" has 3 characters and gives
        // "Nombre Inválido", while "Luis" passes and checking moves on to apellido.
        String flag = "true";
        if (etNombre.getText().length() <= 3 && !etNombre.getText().toString().isEmpty()) {
            flag = "Nombre Inválido";
        } else if ((etApellido.getText().length() <= 3) && (!etApellido.getText().toString().isEmpty())) {
            flag = "Apellido Inválido";
        } else if ((etApodo.getText().length() <= 3) && (!etApodo.getText().toString().isEmpty())) {
            flag = "Apodo Inválido";
        } else if ((!PatternsCompat.EMAIL_ADDRESS.matcher(etCorreo.getText()).matches()) && (!etCorreo.getText().toString().isEmpty())) {
            flag = "Correo Inválido";
        } else if ((!Pattern.compile("^[9][0-9]{10}$").matcher(etNumeroTelefono.getText().toString()).matches()) && (etNumeroTelefono.getText().length() <= 8)&& (!etNumeroTelefono.getText().toString().isEmpty())) {
            flag = "Numero Inválido";
        } else if ((etDni.getText().length() <= 7) && (!etDni.getText().toString().isEmpty())) {
            flag = "Dni Inválido";
        } else if ((etDireccion.getText().length() <= 6) && (!etDireccion.getText().toString().isEmpty())) {
            flag = "Direccion Inválido";
        } else if ((etFechaNacimiento.getText().length() <= 5) && (!etFechaNacimiento.getText().toString().isEmpty())) {
            flag = "Fecha de Nacimiento Invalido";
        }
        return flag;
    }

    private void desabilitarCamposConDatosRegistrados() {
        // Every getter result is later checked with isEmpty, so the session is expected to give
        // empty strings, not null, for values it lacks.
        UsuarioSesion usuarioSesion = new UsuarioSesionDAO(this).getUltimaSesionActiva();
        etNombre.setText(usuarioSesion.getNombre());
        etApellido.setText(usuarioSesion.getApellidos());
        etApodo.setText(usuarioSesion.getUserName());
        etCorreo.setText(usuarioSesion.getEmail());
        etNumeroTelefono.setText(usuarioSesion.getNumeroTelefono());
        etDni.setText(usuarioSesion.getDni());
        etDireccion.setText(usuarioSesion.getDireccionUsuario());
        etFechaNacimiento.setText(usuarioSesion.getFechaNacimiento());

        // Filled fields are disabled. Nombre, apellido, dni and direccion get a pencil image to
        // unlock them; correo and numero hide their update buttons instead. Apodo and fecha stay
        // disabled, though the date image can still replace the fecha text.
        if (!usuarioSesion.getNombre().isEmpty()) {
            etNombre.setEnabled(false);
            ivEnableNombre.setVisibility(View.VISIBLE);
        }
        if (!usuarioSesion.getApellidos().isEmpty()) {
            etApellido.setEnabled(false);
            ivEnableApellido.setVisibility(View.VISIBLE);
        }
        if (!usuarioSesion.getUserName().isEmpty()) {
            etApodo.setEnabled(false);
        }
        if (!usuarioSesion.getEmail().isEmpty()) {
            etCorreo.setEnabled(false);
            btActualizarCorreo.setVisibility(View.GONE);
        }
        if (!usuarioSesion.getNumeroTelefono().isEmpty()) {
            etNumeroTelefono.setEnabled(false);
            btActualizarNumero.setVisibility(View.GONE);
        }
        if (!usuarioSesion.getDni().isEmpty()) {
            etDni.setEnabled(false);
            ivEnableDni.setVisibility(View.VISIBLE);
        }
        if (!usuarioSesion.getDireccionUsuario().isEmpty()) {
            etDireccion.setEnabled(false);
            ivEnableDireccion.setVisibility(View.VISIBLE);
        }
        if (!usuarioSesion.getFechaNacimiento().isEmpty()) {
            etFechaNacimiento.setEnabled(false);
        }
    }

    private void obtenerFecha() {
        // DatePicker months are zero-based, so the listener adds one: choosing March arrives as
        // month 2 and is written as 3. The year goes through String.valueOf so MessageFormat does
        // not add a grouping separator to it.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            etFechaNacimiento.setText(MessageFormat.format("{0}{1}{2}{3}{4}", Utils.twoDigits(dayOfMonth),
                    "/", Utils.twoDigits((month + 1)), "/", String.valueOf(year)));
        }, 1999, 04, 31);
        Calendar calendar = Calendar.getInstance();
        // Capping the picker at the current time keeps a birth date from being in the future.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
