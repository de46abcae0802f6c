// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid.query;

import com.activeandroid.Model;

/** DELETE FROM the model's table. */
public final class Delete {
    public Delete() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, this);
    }
}
