/*
 * Unchecked exception for the panel package, with no fields or behaviour.
 */
package org.selvevel.panel;

public class PanelException extends RuntimeException
{
}
