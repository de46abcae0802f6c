// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid.query;

import com.activeandroid.Model;

/** SELECT * FROM the model's table. */
public final class Select {
    public Select() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, this);
    }
}
