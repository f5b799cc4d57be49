// Stand-in for the Millennial Media ad SDK (com.millennialmedia), which no registry serves: its checked exception.
package com.millennialmedia;

public class MMException extends Exception {
    public MMException(String message) {
        super(message);
    }
}
