/*
 * Lists one level of a resource tree at a time through the remote "ListPath" function, and turns
 * each JSON reply into a paged ResultList of PathObject nodes. A caller starts with a null node to
 * get the top level. It then passes any returned node whose final_node is 0 back in to get that
 * node's children, so the caller chooses how deep the walk goes. The inner Resource object only
 * supplies the top category id. The factory name and the optional source filter set at
 * construction are added to every request.
 */
package com.obbetia.webSDK.webservice.mediaFactory;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.base.ResultList;
import com.obbetia.webSDK.webservice.mediaFactory.model.ImageUrl;
import com.obbetia.webSDK.webservice.mediaFactory.model.Media;
import com.obbetia.webSDK.webservice.mediaFactory.model.PathObject;

import java.util.HashMap;
import java.util.Map;

/** 统一资源分类
 * 针对资源树形结构划分
 */
public class ResourcePath<T> extends BaseService
{

    /**获取服务实例
     */
    public ResourcePath(String entryPoint,Class<T> pClassType,String factory)
    {
        // The namespace and controller constants select the remote service that callFunc reaches.
        super(entryPoint,FUNCION_NAME_SPACE, CONTROLLER_NAME);
        // The Resource is built with the same entry point, class and factory; listObjects only
        // reads the top category id from it.
        _process=new Resource<T>(entryPoint,pClassType,factory);
        _factory=factory;
    }
    /**获取服务实例(带有默认的扩展资源属性条件过滤,如："source":"letv;youku") sysCondition 参数是扩展的查询字段，放在json 串中的“source” 字段中
     */
    public ResourcePath(String entryPoint,Class<T> pClassType,String factory,String sysCondition)
    {
        super(entryPoint,FUNCION_NAME_SPACE, CONTROLLER_NAME);
        _process=new Resource<T>(entryPoint,pClassType,factory);
        _factory=factory;
        // An empty filter is stored as null, so listObjects leaves out the sysCondition parameter
        // entirely. Any other value is wrapped as a JSON object under "source": "letv;youku"
        // becomes the map {source=letv;youku}, which is then compiled to JSON text.
        if("".equals(sysCondition))
        {
            _sysCondition=null;
        }
        else
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("source", sysCondition);
            _sysCondition=SkyJSONUtil.getInstance().compile(params);
        }


    }


    /**简易模型支持
     *@param pPath 资源节点对象
     *@param pPage 查询页
     *@param pPagesize  查询页大小
     *@param pCondition json序列化的查询条件
     *@return ResultList 查询完返回结果，分页包含
     *throws Exception 支持
     */
    public  ResultList<PathObject> listObjects(PathObject pPath,int pPage,int pPagesize,String pCondition) throws Exception
    {
        //第一次查询传id，null
        String id=_process.getTypeID();
        // With no node given, id stays at the top category id and node_type stays null, which asks
        // for the root level.
        String node_type=null;
        if(pPath!=null)
        {
            //第N次查询传节点信息
            id=pPath.id;
            node_type=pPath.node_type;
        }
        Map<String, String> params = new HashMap<String, String>();
        // topCate is sent on every call, child lookups included, so each request carries the top
        // category alongside the node id.
        params.put("topCate", _process.getTypeID());//顶级分类id
        params.put("factory", _factory);
        params.put("id", id);
        params.put("node_type", node_type);
        params.put("page", String.valueOf(pPage));
        params.put("pagesize", String.valueOf(pPagesize));
        params.put("condition", pCondition);
        if(_sysCondition!=null)
        {
            params.put("sysCondition", _sysCondition);
        }
        // Failures from callFunc or from parsing are not caught here; they reach the caller
        // through throws Exception.
        String json=callFunc("ListPath", params).toString();
        // The anonymous TypeReference subclass keeps the generic ResultList<PathObject> type, so
        // result elements are built as PathObject rather than as plain maps.
        ResultList<PathObject> object=SkyJSONUtil.getInstance().parseObject(json, new TypeReference<ResultList<PathObject>>(){});
        return object;
    }
    /**简易模型支持
     *@param pPage 查询页
     *@param pPagesize  查询页大小
     *@param pCondition json序列化的查询条件
     */
    public  ResultList<PathObject> listObjects(int pPage,int pPagesize,String pCondition) throws Exception
    {
        // Passing a null node makes this the root-level query.
        return listObjects(null,pPage,pPagesize,pCondition);
    }
    /**
     * Demo walk of up to three tree levels. It lists ten root nodes and prints their names, tags
     * or images, then descends into non-final nodes with a page size of one.
     */
    public static void main(String[] args) throws Exception
    {
        XWebComplexFactory sdk=XWebComplexFactory.getInstance("dev.tvos.example");
        RestClient.setSession("YOUR_SESSION_ID");
        ResourcePath<PathObject> rs=sdk.getClassInstance(ResourcePath.class, Media.class, Resource.Factory.elraro.toString());
        Resource<Media> rs_media=sdk.getClassInstance(Resource.class, Media.class, Resource.Factory.elraro.toString());
        ResultList<PathObject> list=rs.listObjects(0, 10, null);
        if(list!=null&&list.total>0)
        {
            for(PathObject obj:list.result)
            {
                if("cat_c".equals(obj.node_type))
                {
                    System.out.println("first level: 自定义分类（专题？）："+obj.name);
                }
                else
                {
                    System.out.println("first level: 系统分类："+obj.node_type);

                    if(obj.special_tags!=null&&obj.special_tags.length()>0)
                    {
                        Map<String,Object> map=null;
                        try{
                            // A special_tags string that fails to parse is ignored and leaves map
                            // null, so the has_filter check below is skipped.
                            map=SkyJSONUtil.getInstance().parseObject(obj.special_tags, Map.class);
                        }
                        catch (Exception e) {
                        }
                        if(map!=null && map.size() > 0 && map.containsKey("has_filter"))
                        {
                            // Concatenating with "" turns the stored value into text, so a parsed
                            // number 1 and the string "1" both compare equal to "1".
                            String tag=""+map.get("has_filter");
                            if(tag.equals("1"))
                            {
                                //如果有过滤的特殊属性，进行特殊处理。
                                System.out.println("------------" + tag);
                            }
                        }
                    }
                     System.out.println(obj.getImage(ImageUrl.img_type.b.toString(), null, ImageUrl.img_size.b.toString()));
                }
                // Only nodes whose final_node is 0 are listed again, with the node itself passed
                // in as the parent.
                if(obj.final_node==0)
                {
                    ResultList<PathObject> list_child=rs.listObjects(obj, 0, 1, null);
                    if(list_child!=null&&list_child.result!=null)
                    for(PathObject obj_child:list_child.result)
                    {
                        System.out.println("second level:"+obj_child.name);
                        if(obj_child.final_node==0)
                        {
                            ResultList<PathObject> list_child_child=rs.listObjects(obj_child, 0, 1, null);
                            if(list_child_child!=null&&list_child_child.result!=null)
                            for(PathObject obj_child_child:list_child_child.result)
                            {
                                System.out.println("third level:"+obj_child_child.name);
                            }
                        }
                        // A leaf of type res is looked up by its id through the Resource service
                        // to read the full Media record.
                        if(obj_child.node_type.equals("res")&&obj_child.final_node==1)
                        {
                            Media movie=rs_media.showSource(obj_child.id);
                            if(movie!=null)
                            {
                                System.out.println("入库总条数"+movie.total_segment);
                            }
                        }

                    }
                }


            }
        }

    }
    public static String FUNCION_NAME_SPACE="mediaFactory";
    public static String CONTROLLER_NAME="Path";
    /**
     * Shared by every listObjects call and set once in the constructor.
     */
    private Resource<T> _process;
    private String _factory;
    /**
     * Null when no filter was given or the filter was empty; otherwise the JSON text sent as
     * sysCondition.
     */
    private String _sysCondition;

}
