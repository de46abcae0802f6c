package com.belredex.allysian.domain.repository;

import rx.Observable;

/**
 * The white-label settings the use cases read.
 */
public interface IWhiteLabelRepository {

    /** The brand's main colour (a Color.parseColor string); nothing when none is configured. */
    Observable<String> getBrandingColor();
}
