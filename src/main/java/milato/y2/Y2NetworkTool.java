package milato.y2;

/** 
* Y2网络工具
* 
*/
public class Y2NetworkTool {

}
