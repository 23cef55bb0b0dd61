/*
 * Presents a single-field edit dialog for one user attribute, chosen by a tag string that matches
 * one of the ETAGCAMPOEDITAR values. The constructor inflates the layout and binds etNuevoDato,
 * then initView sets the hint, input type and length limits for that tag. When the accept button
 * is pressed, validarCampo checks the text for that tag, and only if it passes is the text handed
 * to OnEditarCampoCallBack with code 1 and the dialog closed. Cancel closes the dialog without
 * calling back. For phone numbers a text watcher inserts dashes while the user types.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.utils.Utils;

import java.text.MessageFormat;
import java.util.regex.Pattern;

public class DialogEditarCampoUsuario extends Dialog {

    @BindView(R.id.etNuevoDato)
    EditText etNuevoDato;

    /**
     * Set right after a dash is auto-inserted, so the next text change only re-checks the dash
     * count instead of adding another dash. It drops back to false once fewer than two dashes
     * remain.
     */
    private boolean isBorrarLetra = false;

    private String tag;
    private Context context;
    private OnEditarCampoCallBack onEditarCampoCallBack;

    /**
     * tag must be non-null, because initView compares it with equals. A tag that matches no enum
     * value leaves the field with its layout defaults and passes validation whenever the text is
     * non-empty.
     */
    public DialogEditarCampoUsuario(Context context, String tag, OnEditarCampoCallBack onEditarCampoCallBack) {
        super(context);
        setContentView(R.layout.dialog_editar_campo);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Binding has to follow setContentView so etNuevoDato can be found, and it must come
        // before initView, which configures that field.
        ButterKnife.bind(this);
        setCancelable(true);

        this.tag = tag;
        this.context = context;
        this.onEditarCampoCallBack = onEditarCampoCallBack;

        initView();
    }

    private void initView() {
        if (tag.equals(ETAGCAMPOEDITAR.NOMBRE.getString())) {
            etNuevoDato.setHint("Ingrese nombre");
        } else if (tag.equals(ETAGCAMPOEDITAR.APODO.getString())) {
            etNuevoDato.setHint("Ingrese apodo");
        } else if (tag.equals(ETAGCAMPOEDITAR.CORREO.getString())) {
            etNuevoDato.setHint("Ingrese correo");
        } else if (tag.equals(ETAGCAMPOEDITAR.NUMERO.getString())) {
            etNuevoDato.setHint("Ingrese número");
            etNuevoDato.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setMaxEms only sizes the field's width. The LengthFilter is what caps the text at 11
            // characters, enough for nine digits plus two dashes, such as 912-345-678.
            etNuevoDato.setMaxEms(11);
            etNuevoDato.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            etNuevoDato.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typing 912 reaches length 3, so the text becomes 912- and the flag is set;
                    // the nested afterTextChanged fired by setText sees length 4 and does nothing.
                    // The next keystroke (912-3) takes the else branch, finds one dash and clears
                    // the flag, and at 912-345 the second dash is added the same way. After
                    // backspacing the dash from 912-, the flag is still set, so 912 is left alone
                    // instead of getting its dash back.
                    if (isBorrarLetra == false) {
                        if (etNuevoDato.getText().length() == 3) {
                            etNuevoDato.setText(MessageFormat.format("{0}-", etNuevoDato.getText().toString()));
                            isBorrarLetra = true;
                        } else if (etNuevoDato.getText().length() == 7) {
                            etNuevoDato.setText(MessageFormat.format("{0}-", etNuevoDato.getText().toString()));
                            isBorrarLetra = true;
                        }
                        // Keeps the cursor at the end of the text after a dash has been appended
                        // through setText.
                        etNuevoDato.setSelection(etNuevoDato.length());
                    } else {
                        // Two dashes means the number is fully formatted, so the flag stays set
                        // and no more dashes are added. Deleting one dash brings the count below
                        // two and turns insertion back on.
                        if (contarCaracteres(etNuevoDato.getText().toString(), "-") < 2) {
                            isBorrarLetra = false;
                        }
                    }
                }
            });
        } else if (tag.equals(ETAGCAMPOEDITAR.DNI.getString())) {
            etNuevoDato.setHint("Ingrese dni");
            etNuevoDato.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The LengthFilter caps a DNI at eight characters, which is also the exact length
            // validarDNI requires.
            etNuevoDato.setMaxEms(8);
            etNuevoDato.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else if (tag.equals(ETAGCAMPOEDITAR.DIRECCION.getString())) {
            etNuevoDato.setHint("Ingrese dirección");
        } else if (tag.equals(ETAGCAMPOEDITAR.FECHANACIMIENTO.getString())) {

        }
    }

    @OnClick({R.id.btAceptar, R.id.btCancelar})
    public void setOnClickView(View v){
        switch (v.getId()){
            case R.id.btAceptar:
                // Only a successful validation reports back. On failure the dialog stays open,
                // showing the toast or field error that validarCampo set.
                if (validarCampo(context, tag) == true) {
                    String dato = etNuevoDato.getText().toString();
                    // Code 1 with the fixed message signals success. The tag is echoed back so one
                    // callback can tell which field was edited.
                    onEditarCampoCallBack.onResult(1, "Se actualizó correctamente", dato, tag);
                    dismiss();
                }
                break;
            case R.id.btCancelar:
                dismiss();
                break;
        }
    }

    private boolean validarCampo(Context context, String tag) {
        // An empty field is rejected with a toast for every tag, before any tag-specific rule
        // runs.
        if (etNuevoDato.getText() == null || etNuevoDato.getText().toString().equals("")) {
            new Utils().toast("El campo está vacío", context);
            return false;
        } else {
            String dato = etNuevoDato.getText().toString();
            // Name, nickname, address, birth date and unknown tags have no extra rule and fall
            // through to true.
            if (tag.equals(ETAGCAMPOEDITAR.NOMBRE.getString())) {
            } else if (tag.equals(ETAGCAMPOEDITAR.APODO.getString())) {
            } else if (tag.equals(ETAGCAMPOEDITAR.CORREO.getString())) {
                if (validarEmail(dato) == false) {
                    etNuevoDato.setError("Email no válido");
                    return false;
                }
            } else if (tag.equals(ETAGCAMPOEDITAR.NUMERO.getString())) {
                if (validarNumero(dato) == false) {
                    etNuevoDato.setError("Número no válido");
                    return false;
                }
            } else if (tag.equals(ETAGCAMPOEDITAR.DNI.getString())) {
                if (validarDNI(dato) == false) {
                    etNuevoDato.setError("el DNI tiene que ser de 8 dígitos");
                    return false;
                }
            } else if (tag.equals(ETAGCAMPOEDITAR.DIRECCION.getString())) {
            } else if (tag.equals(ETAGCAMPOEDITAR.FECHANACIMIENTO.getString())) {
            }
        }
        return true;
    }

    private boolean validarEmail(String correo) {
        // Patterns.EMAIL_ADDRESS is Android's built-in address pattern. matches() requires the
        // whole string to fit it, not just a part of it.
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(correo).matches();
    }

    private boolean validarNumero(String número) {
        // Requires exactly 11 characters: a 9 followed by ten digits, slashes or dashes. The
        // dashed form 912-345-678 passes, while the bare nine digits 912345678 fail.
        return Pattern.compile("^[9][0-9/-]{10}$").matcher(número).matches();
    }

    private boolean validarDNI(String número) {
        // Only the length is checked here, and 8 matches the LengthFilter set in initView.
        return número.length() == 8;
    }

    /**
     * Counts occurrences by restarting indexOf one position past each match, so overlapping
     * matches are counted too. For "912-345-6" and "-" it returns 2.
     */
    public int contarCaracteres(String texto, String subcadena) {
        int contador = 0;
        int indice = texto.indexOf(subcadena);
        while (indice != -1) {
            contador++;
            indice = texto.indexOf(subcadena, indice + 1);
        }
        return contador;
    }

    /**
     * Maps each editable field to the tag string callers pass in. initView and validarCampo
     * compare the tag with getString; for example, eCorreo selects the email rules.
     */
    enum ETAGCAMPOEDITAR {
        NOMBRE("eNombre"), APODO("eApodo"), CORREO("eCorreo"), NUMERO("eNumero"), DNI("eDni"), DIRECCION("eDireccion"), FECHANACIMIENTO("eFechaNacimiento");
        String valor;

        ETAGCAMPOEDITAR(String valor) {
            this.valor = valor;
        }

        String getString() {
            return valor;
        }
    }

    /**
     * Receives the result code, a message for the user, the entered text and the tag the dialog
     * was opened with.
     */
    public interface OnEditarCampoCallBack {
        void onResult(int codigo, String mensaje, String dato, String tag);
    }
}
