/*
 * Immutable event payload: the constructor sets the send type, content, trade name, buyOrSell and
 * tradePosition, and with no setters, only the getters read them back.
 */
package com.elvora.lifeserve.event;

public class SendToTradeEvent {
    private String sendContent;
    private String tradeName;
    private int buyOrSell = 1;
    private int tradePosition = 0;
    private int sendType;

    /**
     * Every field is taken straight from the arguments with no checks, so null strings pass
     * through unchanged.
     */
    public SendToTradeEvent(int sendType, String sendContent, String tradeName, int buyOrSell, int tradePosition){
        this.sendType = sendType;
        this.sendContent = sendContent;
        this.tradeName = tradeName;
        this.buyOrSell = buyOrSell;
        this.tradePosition = tradePosition;
    }


    public String getSendContent(){ return sendContent; }

    public int getSendType(){ return sendType; }

    public String getTradeName(){ return tradeName; }

    public int getBuyOrSell(){ return buyOrSell; }

    public int getTradePosition(){ return tradePosition; }

}
