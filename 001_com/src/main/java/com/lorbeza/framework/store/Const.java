package com.lorbeza.framework.store;

public class Const
{
   /**
    * The engine receives the ordinal, so the order of the constants is part of the contract.
    */
   public enum TransactionOutcome
   {
      PRODUCTBOUGHT,
      FAILEDTOBUY,
      PURCHASECANCELED,
      PURCHASEPENDING,
      FAILEDTOCONSUME,
      FAILEDTOACKNOWLEDGE,
   }
}
