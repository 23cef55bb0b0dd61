/*
 * Shows a full-screen category picker for events. The constructor starts ListaCategoriaEventoTask,
 * and when its callback delivers the category list, an adapter is put on lvCategoriaEvento.
 * Picking an item forwards that CategoriaEvento to DialogFiltroEventoCallBack and closes the
 * dialog. Tapping the surrounding container closes it without a choice.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.ListaCategoriaEventoAdapter;
import com.seltabex.teguio.asyntask.ListaCategoriaEventoTask;
import com.seltabex.teguio.entities.CategoriaEvento;

public class DialogFiltroEvento extends Dialog {

    @BindView(R.id.lvCategoriaEvento)
    ListView lvCategoriaEvento;
    @BindView(R.id.llContenedorFiltroEvento)
    LinearLayout llContenedorFiltroEvento;

    private DialogFiltroEventoCallBack dialogFiltroEventoCallBack;
    private Context context;

    public DialogFiltroEvento(Context context, DialogFiltroEventoCallBack dialogFiltroEventoCallBack) {
        super(context);
        this.context = context;
        this.dialogFiltroEventoCallBack = dialogFiltroEventoCallBack;

        setContentView(R.layout.dialog_filtro_evento);

        ButterKnife.bind(this);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Matching the parent in both directions makes the dialog window cover the whole screen
        // instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        listarCategoriaEvento();
        initViews();
    }

    private void listarCategoriaEvento() {

        try {
            // The list stays empty until the task's callback runs. The catch only covers errors
            // thrown while creating or starting the task, not errors inside the callback that
            // fires later.
            new ListaCategoriaEventoTask(context, (codigo, mensaje, list) -> {
                // Each item click reports the chosen category first and then dismisses, so the
                // caller sees the choice before the dialog closes.
                ListaCategoriaEventoAdapter listaCategoriaEventoAdapter = new ListaCategoriaEventoAdapter(context, list, evento -> {
                    this.dialogFiltroEventoCallBack.onCategoriaEvento(evento);
                    dismiss();
                });
                lvCategoriaEvento.setAdapter(listaCategoriaEventoAdapter);
            }).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViews() {

    }

    @OnClick(R.id.llContenedorFiltroEvento)
    public void onClickCerrar() {
        dismiss();
    }

    public interface DialogFiltroEventoCallBack {
        void onCategoriaEvento(CategoriaEvento categoriaEvento);
    }
}
