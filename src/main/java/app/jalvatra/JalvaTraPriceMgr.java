package app.jalvatra;

public class JalvaTraPriceMgr {
}
