package seldelor.com.seldelor.utils;

/**
 * Interfaz para validar valores
 */

public interface Validator {
     /**
      * Returns true when the value this implementation checks is acceptable.
      */
     boolean isValid();
}
