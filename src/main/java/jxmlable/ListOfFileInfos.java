package jxmlable;

public class ListOfFileInfos {
}
