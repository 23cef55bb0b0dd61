/*
 * Shows the logged-in user's account screen, filling name, nickname, email, phone, DNI, address,
 * birth date, photo and login provider from the latest session row in UsuarioSesionDAO. From there
 * the user can go back, log out after a confirmation dialog, open ActivityActualizarUsuario, or
 * pick a new photo in ActivityImagePicker. A picked photo is resized, encoded as JPEG, uploaded by
 * ActualizarFotoUsuarioTask, and on success the screen reloads through cargarDatosUsuario. One
 * static instance is shared through newInstance and getInstance until destroyInstance clears it,
 * and newInstance overwrites the callback on every call.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityActualizarUsuario;
import com.seltabex.teguio.activities.ActivityImagePicker;
import com.seltabex.teguio.activities.ActivityLogin;
import com.seltabex.teguio.asyntask.ActualizarFotoUsuarioTask;
import com.seltabex.teguio.dao.AjusteUsuarioDAO;
import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.loginfacebookgoogle.LoginFacebook;
import com.seltabex.teguio.utils.DateUtils;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.ImageUtils;
import com.seltabex.teguio.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FragmentUsuarioLogueado extends BaseFragment {

    //const
    public static final String TAG = "FragmentUsuarioLogueado";
    /**
     * Request codes must differ from each other so onActivityResult can tell which launched
     * activity is answering.
     */
    public static final int REQUEST_GALLERY_IMAGE = 1;
    /**
     * Code used for ActivityImagePicker, whose result carries the chosen image Uri.
     */
    public static final int REQUEST_IMAGE = 100;
    public static final int REQUEST_IMAGE_CAPTURE = 0;

    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    @BindView(R.id.rlContenedorUsuarioLogueado)
    RelativeLayout rlContenedorUsuarioLogueado;

    @BindView(R.id.tvFechaNacimiento)
    TextView tvFechaNacimiento;

    @BindView(R.id.ivCuentaPerfil)
    CircleImageView ivCuentaPerfil;

    @BindView(R.id.ivElegirFoto)
    CircleImageView ivElegirFoto;

    @BindView(R.id.tvNombreCompleto)
    TextView tvNombreCompleto;

    @BindView(R.id.tvApodo)
    TextView tvApodo;

    @BindView(R.id.tvCorreo)
    TextView tvCorreo;

    @BindView(R.id.tvNumero)
    TextView tvNumero;

    @BindView(R.id.tvDni)
    TextView tvDni;

    @BindView(R.id.tvDireccion)
    TextView tvDireccion;

    @BindView(R.id.tvGoogleFacebook)
    TextView tvGoogleFacebook;

    @BindView(R.id.tvGoogleFacebookUser)
    TextView tvGoogleFacebookUser;

    @BindView(R.id.ivGoogleFacebook)
    ImageView ivGoogleFacebook;

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;

    @BindView(R.id.tieNombreCompleto)
    TextInputEditText tieNombreCompleto;

    @BindView(R.id.tieApodo)
    TextInputEditText tieApodo;

    @BindView(R.id.tieCorreo)
    TextInputEditText tieCorreo;

    @BindView(R.id.tilNombreCompleto)
    TextInputLayout tilNombreCompleto;

    @BindView(R.id.tilApodo)
    TextInputLayout tilApodo;

    @BindView(R.id.tilCorreo)
    TextInputLayout tilCorreo;

    //LocalUriPhotoPath
    private Bitmap bitmap;
    private String path;


    private int COD_SELECCIONA = 10;

    //local variables
    private OnAjusteSelectCallBack onAjusteSelectCallBack;


    /**
     * Stays set across screen changes until destroyInstance clears it.
     */
    private static FragmentUsuarioLogueado fragmentUsuarioLogueado;

    public FragmentUsuarioLogueado(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static FragmentUsuarioLogueado newInstance(OnAjusteSelectCallBack onAjusteSelectCallBack) {
        if (fragmentUsuarioLogueado == null) {
            fragmentUsuarioLogueado = new FragmentUsuarioLogueado();
        }
        // Also runs for a reused instance, so back and logout report to the most recent caller.
        fragmentUsuarioLogueado.onAjusteSelectCallBack = onAjusteSelectCallBack;
        return fragmentUsuarioLogueado;
    }

    /**
     * Returns null before the first newInstance call and after destroyInstance.
     */
    public static FragmentUsuarioLogueado getInstance(){
        return fragmentUsuarioLogueado;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_usuario_logueado, container, false);
        // Binding must come before init, because cargarDatosUsuario writes into the bound views.
        ButterKnife.bind(this,view);

        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText("Cuenta");

        init();
        return view;
    }

    public static void destroyInstance() {
        fragmentUsuarioLogueado = null;
    }

    private void init(){

        cargarDatosUsuario();
    }

    @OnClick({R.id.tvCerraSession, R.id.llAtras})
    public void setOnClikEvent(View v) {
        switch (v.getId()) {
            case R.id.llAtras:

                // Back only works when a callback was given through newInstance.
                if (onAjusteSelectCallBack != null) onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");

                break;
            case R.id.tvCerraSession:

                // The session is closed only when the user accepts the dialog; choosing cancel
                // leaves all stored data as it is.
                new DialogConfirmacionBuilder.Builder().setTitulo(getResources().getString(R.string.cerrar_sesion))
                        .setDescripcion(getResources().getString(R.string.salir_cuenta)).setCancelable(true)
                        .setTextoBtAceptar(getResources().getString(R.string.salir_si))
                        .setTextoBtCancelar(getResources().getString(R.string.salir_no))
                        .setiAceptarCallback(new DialogConfirmacionBuilder.Builder.IAceptarCallback() {
                            @Override
                            public void onAceptar() {
                                // The settings table is emptied before the session update, so it
                                // stays empty even if that update fails and the error toast is
                                // shown.
                                AjusteUsuarioDAO ajusteUsuarioDAO = new AjusteUsuarioDAO(getActivity());
                                ajusteUsuarioDAO.truncateEntidad();
                                UsuarioSesionDAO usuarioSesionDAO = new UsuarioSesionDAO(getContext());
                                UsuarioSesion usuarioSesion = usuarioSesionDAO.getUltimaSesionActiva();
                                // Marks the last active session as inactive (0), and that object
                                // is then saved by the next line.
                                usuarioSesion.setSesionActiva(0);
                                int index = new UsuarioSesionDAO(getContext()).updateCerrarSesionUsuario(usuarioSesion);
                                // A positive count from updateCerrarSesionUsuario counts as
                                // success: the host switches to the configuration list, stored
                                // notifications are deleted and a confirmation toast appears.
                                if (index > 0) {

                                    onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");

                                    NotificacionDAO notificacionDAO = new NotificacionDAO(getContext());
                                    notificacionDAO.truncateEntidad();

                                    new Utils().toast(getResources().getString(R.string.login_cierre_sesion), getActivity());
                                } else {
                                    new Utils().toast(getResources().getString(R.string.login_error_cierre_sesion) ,getContext());
                                }
                            }
                        })
                        .create(getActivity())
                        .show();

                // Runs right after the dialog is shown, without waiting for the user's answer.
                LoginFacebook authFacebook = new LoginFacebook();
                authFacebook.logOut();

                break;
        }
    }

    @OnClick({R.id.ivActualizarDatos, 2131231708, R.id.ivElegirFoto})
    public void onClickEditarCampo(View view){

        // Only two ids have a case; a click on any other listed view reaches the switch and does
        // nothing.
        switch (view.getId()){
            case R.id.ivActualizarDatos:
                Intent intent = new Intent(getContext(), ActivityActualizarUsuario.class);
                startActivity(intent);
                break;
            case R.id.ivElegirFoto:
                launchGalleryIntent();
                break;
        }


    }


    /**
     * Public and safe to call again, as after a successful photo upload, because it overwrites
     * every bound text and the photo from the current stored session.
     */
    public void cargarDatosUsuario() {
        UsuarioSesionDAO usuarioSesionDAO = new UsuarioSesionDAO(getActivity());
        // Uses the latest session, not only an active one, so it still reads data while the
        // session flag is 0.
        UsuarioSesion usuarioSesion = usuarioSesionDAO.getUltimaSesion();

        // String.format prints a null part as the text null, so a missing surname shows as "Ana
        // null".
        tvNombreCompleto.setText(String.format(Locale.getDefault(), "%s %s", usuarioSesion.getNombre(), usuarioSesion.getApellidos()));
        tvApodo.setText(usuarioSesion.getUserName());
        tvCorreo.setText(usuarioSesion.getEmail());
        tvNumero.setText(usuarioSesion.getNumeroTelefono());
        tvDni.setText(usuarioSesion.getDni());
        tvDireccion.setText(usuarioSesion.getDireccionUsuario());
        tvFechaNacimiento.setText(DateUtils.convertFechaNoSQLite(usuarioSesion.getFechaNacimiento()));

        // The result flag from GlideUtils is ignored, so a failed photo load leaves the view as it
        // was.
        GlideUtils.setFotoPerfil(getActivity(), usuarioSesion.getUrlFotoPerfil(), ivCuentaPerfil, aBoolean -> {

        });

        // Any other profile type leaves the provider views as the layout defines them.
        if (usuarioSesion.getTipoPerfil() == ActivityLogin.TIPO_GOOGLE) {
            tvGoogleFacebook.setText("TIPO GOOGLE");
            // Unlike the full-name field above, nulls become empty strings here: nombre "Ana" with
            // null apellidos gives "Ana " (the trailing space remains).
            tvGoogleFacebookUser.setText(MessageFormat.format("{0} {1}",
                    usuarioSesion.getNombre() == null ? "" : usuarioSesion.getNombre(),
                    usuarioSesion.getApellidos() == null ? "" : usuarioSesion.getApellidos()));
            ivGoogleFacebook.setImageResource(R.drawable.ic_google_32);
        } else if (usuarioSesion.getTipoPerfil() == ActivityLogin.TIPO_FACEBOOK) {
            tvGoogleFacebook.setText("TIPO FACEBOOK");
            tvGoogleFacebookUser.setText(MessageFormat.format("{0} {1}",
                    usuarioSesion.getNombre() == null ? "" : usuarioSesion.getNombre(),
                    usuarioSesion.getApellidos() == null ? "" : usuarioSesion.getApellidos()));
            ivGoogleFacebook.setImageResource(R.drawable.ic_facebook_32);
        } else if (usuarioSesion.getTipoPerfil() == ActivityLogin.TIPO_SELTABEX) {
            tvGoogleFacebook.setText("TIPO PROPIO");
            // Accounts of the app's own type show the user name, not the real name, next to the
            // icon.
            tvGoogleFacebookUser.setText(usuarioSesion.getUserName());
            ivGoogleFacebook.setImageResource(R.drawable.ic_svg_user);
        }
    }

    /**
     * Asks Dexter for write access to external storage and, only if it is granted, opens the
     * system gallery with ACTION_PICK under REQUEST_GALLERY_IMAGE; if it is refused, nothing
     * happens.
     */
    private void chooseImageFromGallery() {

        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, REQUEST_GALLERY_IMAGE);
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continues the request without showing any explanation to the user.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Opens ActivityImagePicker with a locked 1:1 aspect ratio; its answer comes back to
     * onActivityResult under REQUEST_IMAGE.
     */
    private void launchGalleryIntent() {

        Intent intent = new Intent(getContext(), ActivityImagePicker.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        intent.putExtra("message_screen", 1);


        // Launched from the fragment so that the result reaches this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_IMAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery branch decodes the chosen file into the bitmap field and then still opens
        // the image picker, so the photo that is uploaded is the one returned by the picker.
        if (requestCode == REQUEST_GALLERY_IMAGE) {
            // -1 is Activity.RESULT_OK; any other code counts as no selection.
            if (resultCode == -1) {
                try {

                    // A null data Intent throws here and is caught below, so its message appears
                    // as a toast.
                    Uri selectedImage = data.getData();

                    this.bitmap = BitmapFactory.decodeFile(ImageUtils.getRealPathFromUri(getActivity(), selectedImage), new BitmapFactory.Options());

                    launchGalleryIntent();


                } catch (Exception e) {
                    new Utils().toast(e.getMessage(), getContext());
                    path = null;
                } catch (OutOfMemoryError e) {
                    new Utils().toast("Tu memoria ram está llena :(", getContext());
                    path = null;
                }
            } else {
                new Utils().toast("No seleccionaste", getContext());
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == -1) {

                // ActivityImagePicker returns the chosen image as a Uri in the "path" extra.
                Uri uri = data.getParcelableExtra("path") ;

                try {

                    // The full bitmap from the content resolver is passed to
                    // ImageUtils.redimensionarImagen with 150 by 150 before it is shown and
                    // uploaded.
                    Bitmap bitmap = ImageUtils.redimensionarImagen(MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri), 150,150);
                    // The new image appears before the upload finishes, so the view shows it even
                    // if the upload then fails.
                    ivCuentaPerfil.setImageBitmap(bitmap);

                    UsuarioSesionDAO usuarioSesionDAO = new UsuarioSesionDAO(getContext());
                    UsuarioSesion usuarioSesion = usuarioSesionDAO.getUltimaSesion();

                    if (bitmap != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // JPEG at quality 100, the highest quality setting, so compression loses
                        // as little detail as possible.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] byteArray = bos.toByteArray();


                        MultipartBody.Part[] file = new MultipartBody.Part[1];

                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);

                        // The form field is named FotoUsuario, and the file name comes from the
                        // user code: code 42 gives "user_42.jpg".
                        file[0] = MultipartBody.Part.createFormData("FotoUsuario", "user_" + usuarioSesion.getCodUsuario() + ".jpg", requestFile);

                        ActualizarFotoUsuarioTask actualizarFotoUsuarioTask = new ActualizarFotoUsuarioTask(getContext(), usuarioSesion.getCodUsuario(), file,
                                (result, mensaje) -> {
                                    if (result == 1) {

                                        new Utils().toast(mensaje, getContext());
                                        cargarDatosUsuario();

                                    } else {
                                        new Utils().toast("Algo ocurrió :(", getContext());
                                    }
                                });
                        actualizarFotoUsuarioTask.execute();

                    } else {
                        new Utils().toast("Algo salió mal :(", getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new Utils().toast("Algo salió mal :(", getContext());
                }


            } else {
                // Reached when the picker closes without RESULT_OK.
                new Utils().toast("Cancelaste", getContext());
            }

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns TAG so the host can identify this screen.
     */
    @Override
    public String getTagFragment() {
        return TAG;
    }

}
