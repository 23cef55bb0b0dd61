/*
 * Gson model for a result code and message that accepts both camelCase and capitalized keys.
 */
package com.seltabex.teguio.asyntask;

import com.google.gson.annotations.SerializedName;

public class AbstractEntityGson {

    @SerializedName(alternate = "CodResultado", value = "codResultado")
    public int codResultado = 0;

    @SerializedName(alternate = "DesResultado", value = "desResultado")
    public String desResultado = "";
}
