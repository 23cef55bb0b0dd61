/*
 * Displays a message passed to the constructor in a dialog with a transparent window background.
 * The constructor stores the text, inflates the layout, binds the text view and then fills it.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;

public class DialogAdvertencia extends Dialog
{

    @BindView(R.id.tvDesResultado)
    TextView tvDesResultado;

    private String desResultado;

    public DialogAdvertencia(@NonNull Context context,
                             String desResultado
    )
    {
        super(context);
        this.desResultado = desResultado;
        setContentView(R.layout.dialog_advertencia);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding needs the inflated layout, and initViews needs the bound view, so these three
        // steps must keep this order.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvDesResultado.setText(desResultado);
    }
}
