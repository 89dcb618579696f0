/*
 * Base class for serializable UI data; each instance keeps the type string its subclass passes in,
 * taken here from TvUIDataTypeDef.
 */
package com.elraro.tv.framework.ui.uidata;

import java.io.Serializable;

public abstract class TvUIData implements Serializable {
    
    private static final long serialVersionUID = -9152927875781914368L;
    public String type;
    
    public TvUIData(String dataType) {
        this.type = dataType;
    }
    
    public String getType() {
        return type;
    }
}
