/*
 * Stand-in for the USB card reader's SDK (lotuscard), which no registry serves: the parameter
 * block that LotusCardDriver.GetCardNo fills with the number of the card on the reader.
 */
package lotuscard;

public class CardParam {

    /** The card number as the reader reads it, filled by LotusCardDriver.GetCardNo. */
    public byte[] cardNoBytes;
}
