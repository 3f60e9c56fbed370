/*
 * Supplies two codes; ABTestingManager picks one by TeemoContext's environment.
 */
package com.renvozo.library.abtesting;

public interface ABTestingCode {

    int getTestCode();

    int getFinalCode();

}
