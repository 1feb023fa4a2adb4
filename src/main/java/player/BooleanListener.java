/*
 * Callback interface that receives a single enabled-or-disabled flag.
 */
package player;

public interface BooleanListener 
{
    void setEnabled(boolean enabled);
}
